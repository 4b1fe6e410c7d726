/*
 * Saves the user's profile by logging analytics, filling in a generated nickname when none was
 * given, and then either updating the profile directly or first uploading a local custom avatar
 * file. The upload path builds a storage path from the build type, user id and current time, and
 * chains the profile update after the upload. It drives the loading, sheet and error-message state
 * on the view model through flow operators launched in the view model's scope.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import analytics.Analytics
import app.consent.BuildType
import app.consent.BuildTypeHolder
import app.vivo.logErrorWithTag
import app.exception.catchFlowErrors
import app.widget2.MessageSeverity
import app.aldario.flow.UploadAvatarShowLoadingContinuation
import app.aldario.flow.UploadAvatarUpdateContinuation
import app.aldario.flow.UploadUserIdLogger
import logging.AppLogger
import app.permission.PurchaseInfo as ProfileType
import database.WidgetDatabase
import java.io.File
import java.time.Instant
import kotlin.random.Random
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.timeout
import fendedor.ios.widget.topwidgets.R

/**
 * Handler for saving profile.
 */
class SaveProfileHandler(
    private val viewModel: AldaRioViewModel
) {
    operator fun invoke(
        avatarType: ProfileType,
        avatar: String,
        nickname: String
    ) {
        // Track save button click
        Analytics.logEvent("distance_profile_save", "manage")

        // Generate random nickname if empty
        val finalNickname = if (nickname.isEmpty()) {
            // The upper bound of nextInt is exclusive, so the number falls in 100000..999998 and
            // the nickname is always ID plus six digits, for example ID482913.
            val randomNumber = Random(Instant.now().epochSecond).nextInt(100000, 999999)
            AppLogger.log("random: $randomNumber")
            "ID$randomNumber"
        } else {
            nickname
        }

        // Track avatar selection
        when (avatarType) {
            ProfileType.DEFAULT_BOY -> {
                Analytics.logEvent("distance_profile_avatar_click", "0")
            }
            ProfileType.DEFAULT_GIRL -> {
                Analytics.logEvent("distance_profile_avatar_click", "1")
            }
            ProfileType.CUSTOM -> {
                Analytics.logEvent("distance_profile_avatar_click", "2")
            }
        }

        // Handle avatar upload for custom images
        if (avatarType == ProfileType.CUSTOM && !avatar.startsWith("https://")) {
            viewModel.setEditingProfile(false)

            // Without a profile id there is no user to name the upload after, so the method stops
            // here; editing mode has already been switched off by this point.
            val uid = viewModel.uiState.value.profile.id ?: return

            val userId: String = uid.toString()
            val file: File = File(avatar)

            val avatarUrl = run {
                val env = when (BuildTypeHolder.buildType) {
                    BuildType.RELEASE -> ""
                    BuildType.TEST -> "/test"
                    BuildType.DEBUG -> "/dev"
                }
                val timestamp = Instant.now().epochSecond
                // For example, a DEBUG build with user id 42 and timestamp 1000 gives
                // public/UserAvatar/dev/42/avatar-1000.png; release builds add no segment after
                // UserAvatar.
                return@run "public/UserAvatar$env" + "/$userId/avatar-$timestamp" + ".png"
            }

            val firebaseFlow = WidgetDatabase.upload(viewModel.context, avatarUrl, file)

            // The timeout covers the upload and the chained profile update together. Because
            // onCompletion sits above the catch operators, loading is cleared and a visible sheet
            // is closed on success and on failure alike.
            firebaseFlow
                .flatMapConcat(UpdateUserWithAvatar(viewModel, finalNickname))
                .timeout(10000.milliseconds)
                .onEach(UploadAvatarUpdateContinuation(viewModel = viewModel))
                .onStart(UploadAvatarShowLoadingContinuation(viewModel = viewModel))
                .onCompletion {
                    viewModel.setLoading(false)
                    if (viewModel.uiState.value.isSheetVisible) {
                        viewModel.closeBottomSheet()
                    }
                }
                .catchFlowErrors(UploadUserIdLogger.instance)
                .catch { error ->
                    logErrorWithTag(null, error)
                    viewModel.setLoading(false)
                    viewModel.events.emit(
                        AldaRioViewModel.AldaRioEvent.ShowMessageEffect(
                            viewModel.stringProvider.getStringPref(R.string.network_error_retry, ""),
                            MessageSeverity.Warn
                        )
                    )
                }
                .flowOn(Dispatchers.IO)
                .launchIn(viewModel.scope)
        } else {
            // Update the profile directly for other or already uploaded avatars
            viewModel.updateProfile(finalNickname, avatar, true)
        }
    }
}
