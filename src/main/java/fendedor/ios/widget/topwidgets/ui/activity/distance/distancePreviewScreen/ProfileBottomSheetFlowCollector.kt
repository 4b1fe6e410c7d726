/*
 * Shows the profile bottom sheet, filled from the current local user, and turns its events into
 * DistanceEvent values on a producer scope. The collector seeds the dialog state, installs
 * ProfileSaveListener and shows the sheet. It then suspends until the scope closes, so the
 * listener can keep sending events while the sheet is in use. On save, the listener either uploads
 * a local custom avatar and then updates the user, or submits the nickname and avatar directly.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import app.distance.gps.AvatarUploadFlow
import app.distance.gps.LoadingOffCoroutine
import app.distance.gps.ProfileAllowAction
import app.distance.gps.ProfileAllowCallbackCoroutine
import app.distance.gps.ShowLoadingOnCoroutine
import app.distance.gps.ShowMessageLambda
import app.distance.gps.ShowResultLambda
import app.distance.gps.UpdateUserResultCoroutine
import app.distance.gps.UploadAvatarErrorHandler
import app.distance.gps.UploadAvatarUpdateCoroutine
import app.distance.gps.UserIdEmptyLogger
import analytics.Analytics
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.lifecycleScope
import app.consent.BuildType
import app.consent.BuildTypeHolder
import app.exception.catchFlowErrors
import logging.AppLogger
import app.permission.DialogEvents
import app.permission.PurchaseInfo
import java.io.File
import java.time.Instant
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.flow.update

class ProfileBottomSheetFlowCollector(
    private val activity: AddDistanceActivity
) : suspend (ProducerScope<DistanceEvent>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<DistanceEvent>) {
        val uiState = activity.viewModel.state.value
        val state = uiState.localUser
        // A missing nickname or avatar becomes an empty string in the dialog.
        val currentName = state.nickname ?: ""
        val currentAvatar = state.avatar ?: ""

        val dialogManager = activity.servicesProvider.value
        val fragmentManager = activity.supportFragmentManager
        val focusRequester = FocusRequester()
        val updateTime = Instant.now()
        val selectedAvatarType = uiState.selectPhoto

        // Each field is written by its own update. A fresh FocusRequester and the current Instant
        // are set each time the sheet is shown.
        dialogManager.stateFlow.update { it.copy(nickname = currentName) }
        dialogManager.stateFlow.update { it.copy(avatarUri = currentAvatar) }
        dialogManager.stateFlow.update { it.copy(focusRequester = focusRequester) }
        dialogManager.setSelectPhoto(selectedAvatarType)
        dialogManager.stateFlow.update { it.copy(updateTime = updateTime) }
        dialogManager.dialogListener = ProfileSaveListener(scope, activity)
        dialogManager.showSafely(fragmentManager)

        // Without this suspension the producer block would return before the dialog reports
        // anything. The empty block means closing does no cleanup, and dialogListener is not
        // cleared.
        scope.awaitClose { }
    }

    class ProfileSaveListener(
        private val scope: ProducerScope<DistanceEvent>,
        private val activity: AddDistanceActivity
    ) : DialogEvents {

        override fun onOpen() {
            // trySend does not suspend and its result is ignored, so an event sent after the scope
            // closes is dropped.
            scope.trySend(DistanceEvent.CheckPermissionEvent)
        }

        override fun onClose() {
            // Closing sends the same event as opening.
            scope.trySend(DistanceEvent.CheckPermissionEvent)
        }

        override fun onResult(avatarType: PurchaseInfo, avatar: String, nickname: String) {
            val callback = ProfileResultEmitter(scope)
            var finalNickname = nickname
            
            Analytics.track("distance_profile_save", "guide")
            AppLogger.log("nickName:$finalNickname")

            // An empty nickname becomes ID plus a number from 100000 to 999998, because nextInt
            // excludes the upper bound; for example ID483920. The generator is seeded with the
            // epoch second, so two saves in the same second get the same suffix.
            if (finalNickname.isEmpty()) {
                val randomSuffix = Random(Instant.now().epochSecond)
                    .nextInt(100000, 999999)
                AppLogger.log("random:$randomSuffix")
                finalNickname = "ID$randomSuffix"
            }

            // Only ordinals 0 to 2 are tracked, and any other avatar type sends no event.
            when (avatarType.ordinal) {
                0 -> Analytics.track("distance_profile_avatar_click", "0")
                1 -> Analytics.track("distance_profile_avatar_click", "1")
                2 -> Analytics.track("distance_profile_avatar_click", "2")
            }

            // A custom avatar that is not already an https URL is treated as a local file path and
            // uploaded before the profile is saved.
            if (avatarType == PurchaseInfo.CUSTOM && !avatar.startsWith("https://")) {
                val viewModel = activity.viewModel
                val successHandler = ShowMessageLambda(activity)
                
                // Closing the profile is disabled before the upload starts.
                viewModel.setCanCloseProfile(false)
                
                val userId = viewModel.state.value.localUser.id.toString()
                val file = File(avatar)
                val envPrefix = when (BuildTypeHolder.buildType) {
                    BuildType.RELEASE -> ""
                    BuildType.DEBUG -> "/dev"
                    BuildType.TEST -> "/test"
                }
                val timestamp = Instant.now().epochSecond
                // For a DEBUG build, user 42 and epoch second 1000, the key is
                // public/UserAvatar/dev/42/avatar-1000.png. A RELEASE build has no environment
                // segment.
                val key = "public/UserAvatar$envPrefix/$userId/avatar-$timestamp.png"

                // Upload the local avatar file first, then save the profile
                viewModel.userRepository.uploadFile(key, file)
                    .flatMapConcat { UploadAvatarUpdateCoroutine(viewModel, finalNickname)(it) }
                    .timeout(10.seconds)
                    .onEach { UpdateUserResultCoroutine(viewModel)(it) }
                    .onStart { ShowLoadingOnCoroutine(viewModel)(this) }
                    .onCompletion { LoadingOffCoroutine(viewModel)(this, it) }
                    .catchFlowErrors(UserIdEmptyLogger)
                    .catch { UploadAvatarErrorHandler(viewModel, successHandler::invoke).handle(it) }
                    .let { AvatarUploadFlow(it) }
                    .onEach { ProfileAllowAction(callback)() }
                    .onCompletion { ProfileAllowClickCollector(activity)(this, it) }
                    .launchIn(activity.lifecycleScope)

                // Returning here keeps the direct submitUser call below from also running after an
                // upload.
                return
            }

            val onGranted = ShowResultLambda(activity)
            // Preset avatars and https URLs skip the upload. Each result from submitUser runs
            // ProfileAllowCallbackCoroutine with the shared emitter.
            activity.viewModel.submitUser(finalNickname, avatar, onGranted::invoke)
                .onEach { ProfileAllowCallbackCoroutine(callback)() }
                .onCompletion { ProfileAllowClickErrorCollector(activity)(this, it) }
                .launchIn(activity.lifecycleScope)
        }

        override fun onDismiss() {
            // Dismissing only records analytics, and unlike onClose it sends no event.
            Analytics.track("distance_profile_close", "guide")
        }

        /**
         * Both save paths share this emitter, so their completion signal is the same
         * CheckPermissionEvent that opening and closing send.
         */
        class ProfileResultEmitter(
            private val scope: ProducerScope<DistanceEvent>
        ) : () -> Unit {
            override fun invoke() {
                scope.trySend(DistanceEvent.CheckPermissionEvent)
            }
        }
    }
}
