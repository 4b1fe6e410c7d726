/*
 * Runs the friend screen's side effects, with each suspend function meant to be started from a
 * composable effect that passes in Compose state. screenInitEffect starts two collectors on the
 * view model's effects in the caller's scope: one shares the friend code, and the other shows
 * toasts and logs share analytics. The other functions react to the sheet: they move focus and the
 * keyboard, run a timed friend-list refresh, and on a settled hidden sheet restore the status bar
 * and fill a missing profile. uiState is read through a delegated State, so every read sees the
 * current value.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import analytics.Analytics
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.BottomDrawerType
import logging.AppLogger
import settings.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavHostController
import android.app.Activity
import android.content.Context
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds

/**
 * One shared instance holds the preferences, which give the refresh interval, and one view model
 * used by every function below.
 */
@Singleton
class AldaRioScreen @Inject constructor(
    private val preferences: UserPreferences,
    private val viewModel: AldaRioViewModel) {
    /**
     * Each call launches two more collectors that live until coroutineScope ends, so calling it
     * twice in one live scope makes every effect run twice.
     */
    suspend fun screenInitEffect(
        coroutineScope: CoroutineScope,
        bottomSheetState: SheetState,
        uiStateHolder: State<AldaRioViewModel.UiState>,
        context: Context
    ) {

        // The delegate re-reads uiStateHolder.value on each access, so the checks inside the
        // collectors see the state at the moment each effect arrives, not at launch.
        val uiState by uiStateHolder


        // ShowShareInfo is handled only by this subscription; the when below sends it to its empty
        // else branch.
        viewModel.effects.filterIsInstance<AldaRioViewModel.AldaRioEffect.ShowShareInfo>().onEach { effect ->
            viewModel.shareFriendCode(
                friendCode = effect.friendCode,
                nick = effect.nick
            )
            // After sharing, only a sheet that shows friend details is hidden; other drawer types
            // stay open.
            if (uiState.bottomDrawerType == BottomDrawerType.FRIEND_DETAILS) {
                bottomSheetState.hide()
            }
        }.launchIn(coroutineScope)
        viewModel.effects.onEach { effect ->
            when (effect) {
                is AldaRioViewModel.AldaRioEffect.ShowToast -> {
                    context.showToast(effect.message)
                }

                is AldaRioViewModel.AldaRioEffect.ShareResult -> {
                    val errorMsg = effect.errorMessage
                    // A null or empty error message counts as a successful share.
                    if(errorMsg.isNullOrEmpty()){
                        context.showToast("Share Successfully")
                        Analytics.track(
                            "share_success",
                            "friend_page"
                        )
                    }else{
                        // When DeviceUtils.isIndiaRegion() is true the failure is only tracked,
                        // with no toast; both branches send the same share_failed event.
                        if (DeviceUtils.isIndiaRegion()){
                            Analytics.track(
                                "share_failed",
                                "friend_page"
                            )
                        }else{
                            context.showToast("Share failed please share to other app")
                            Analytics.track(
                                "share_failed",
                                "friend_page"
                            )
                        }
                    }
                }

                else -> {}
            }
        }.launchIn(coroutineScope)

    }
    suspend fun screenStateLogEffect(
        uiStateHolder: State<AldaRioViewModel.UiState>,
        bottomSheetState: SheetState,
        navController: NavHostController
    ) {

        val uiState by uiStateHolder

        // A null friend list is logged as size 0.
        AppLogger.info("uiState.friendList.size: ${uiState.friendList?.size ?: 0} bottomSheetState.isVisible: ${bottomSheetState.isVisible} uiState.isAppLinkFlow: ${uiState.isAppLinkFlow}")
        // uiState is read again after the pause, so makeSheetActions gets the state as it is 200
        // ms after the log line, not the logged one.
        delay(200)
        makeSheetActions(uiState, navController, viewModel, bottomSheetState)
    }
    /**
     * Logs the list-shown event, then sets the view model's sheet flag to not visible.
     */
    suspend fun trackFriendListShownEffect() {


        Analytics.track("distance_friendlist_show", null)
        viewModel.setSheetVisible(false)
    }
    suspend fun friendListAutoRefreshLoop(bottomSheetState: SheetState) {


        // Visibility is checked only once, on entry; a loop that has started keeps refreshing
        // whatever the sheet does later, until the caller's coroutine is cancelled.
        if (bottomSheetState.isVisible) return
        // The first refresh runs at once, and each one after it waits the preference interval in
        // seconds; with 30 the refreshes come at 0 s, 30 s, 60 s and so on.
        repeat(Int.MAX_VALUE) {
            viewModel.refreshFriendList()
            delay(preferences.friendListAutoRefreshInterval.seconds)
        }
    }
    suspend fun bottomSheetVisibilityEffect(
        bottomSheetState: SheetState,
        uiStateHolder: State<AldaRioViewModel.UiState>,
        popup: SoftwareKeyboardController?,
        focusRequester: FocusRequester,
        maskState: FocusManager
    ) {

        val uiState by uiStateHolder

        AppLogger.info("bottomSheetState.isVisible: ${bottomSheetState.isVisible}")
        AppLogger.info("uiState.bottomDrawerType: ${uiState.bottomDrawerType}")
        // Focus and the keyboard are requested only for the two drawers that take typed input.
        if(bottomSheetState.isVisible && (uiState.bottomDrawerType == BottomDrawerType.ENTER_FRIEND_CODE
                    || uiState.bottomDrawerType == BottomDrawerType.PERSONAL_INFORMATION)){
            // runCatching swallows the exception requestFocus throws when the requester is not
            // attached yet, so the keyboard call still runs.
            runCatching { focusRequester.requestFocus() }
            popup?.show()
        }
        if(bottomSheetState.isVisible.not()){
            runCatching { maskState.clearFocus(false) }
            popup?.hide()
        }
    }
    suspend fun hiddenSheetCleanupEffect(
        bottomSheetState: SheetState,
        maskState: FocusManager,
        context: Context,
        uiStateHolder: State<AldaRioViewModel.UiState>
    ) {
        val uiState by uiStateHolder


        // currentValue is the settled sheet value, so this runs only once the hide has finished,
        // not while the sheet is still animating.
        if (bottomSheetState.currentValue == SheetValue.Hidden){
            maskState.clearFocus(false)
            // The context must be an Activity, or this cast throws.
            val window = (context as Activity).window
            val view = (context as Activity).window.decorView
            val insetsController = WindowInsetsControllerCompat(window, view)
            insetsController.setAppearanceLightStatusBars(true)
            insetsController.show(WindowInsetsCompat.Type.statusBars())
            viewModel.setBottomDrawer(null)

            // When a deep-link enter-code sheet closes, the sheet flag is set to visible only if
            // the user still has no avatar.
            if (uiState.isAppLinkFlow && uiState.bottomDrawerType == BottomDrawerType.ENTER_FRIEND_CODE) {
                viewModel.setSheetVisible(uiState.userInfo.avatar.isNullOrEmpty())

            }

            if (uiState.bottomDrawerType == BottomDrawerType.PERSONAL_INFORMATION) {
                Analytics.track("distance_profile_close", "manage")
                // 仅在未设置头像和昵称时，提交随机生成的昵称 ID+随机六位数
                if (uiState.userInfo.nickname.isNullOrEmpty() || uiState.userInfo.avatar.isNullOrEmpty()) {
                    // The generator is seeded with the current epoch second, and nextInt excludes
                    // its upper bound, so the value lies in 100000..999998; for example 123456
                    // gives "ID123456", and two calls in the same second give the same number.
                    val random = Random(Instant.now().epochSecond).nextInt(100000, 999999)
                    AppLogger.info("random: ${random}")
                    val randomNickname = "ID${random}"
                    // A nickname or avatar that is already set is kept; a missing avatar becomes
                    // "DEFAULT_BOY".
                    val avatar = uiState.userInfo.avatar.takeIf { !it.isNullOrEmpty() } ?: "DEFAULT_BOY"
                    val nickname = uiState.userInfo.nickname.takeIf { !it.isNullOrEmpty() } ?: randomNickname
                    viewModel.saveProfile(
                        nickname = nickname,  // 使用已存储的昵称或随机生成的昵称
                        avatar = avatar,    // 使用已存储的头像或默认头像
                        markUsedPersonalInfo = false
                    )
                }
                // 重置AppLink流程状态
                if (uiState.isAppLinkFlow) {
                    // Clearing the flag keeps the next hidden-sheet pass out of the deep-link
                    // branches.
                    viewModel.setAppLinkFlow(false)
                }

                // 清理 Pending 状态
                viewModel.setPendingCode("")
            }

        }
    }
}
