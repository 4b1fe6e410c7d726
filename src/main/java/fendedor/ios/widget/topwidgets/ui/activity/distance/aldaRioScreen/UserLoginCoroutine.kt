/*
 * Applies a login reply. A null reply logs an error and changes nothing. Otherwise the reply's
 * fields go into loginUserData, and the local user is updated with its id, nickname and head
 * image, together with the share code. With autoJoin, a user who still has no avatar gets a
 * generated nickname and the default avatar and is shown the personal-information drawer. A user
 * who already has an avatar gets setInviteCodeInput(false) instead.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import analytics.Analytics
import logging.AppLogger
import app.util.SeededRandom
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.BottomDrawerType
import tracker.dto.res.LoginUserRes
import java.time.Instant

class UserLoginCoroutine(
    private val viewModel: AldaRioViewModel, private val autoJoin: Boolean,
) {
    fun onLoginResult(loginResult: LoginUserRes?) {
        if (loginResult == null) {
            AppLogger.error("登录失败")
            return
        }
        val headImg = loginResult.headImg
        val nickname = loginResult.nickname
        val shareCode = loginResult.shareCode
        val userId = loginResult.userId
        val userData = LoginUserRes(userId, headImg, nickname, shareCode)
        val friendState = viewModel.friendStateStore.state
        viewModel.loginUserData.value = userData

        val localUser = friendState.value.localUser
        viewModel.updateUserState(localUser.copy(userId = userId, nickname = nickname, avatar = headImg), shareCode)
        // 自动加入且本地用户没有头像时, 生成默认昵称和头像
        if (autoJoin) {
            if (viewModel.uiState.value.localUser.avatar.isNullOrEmpty()) {
                // The seed is the current epoch second.
                val random = SeededRandom.create(Instant.now().epochSecond).nextInt(100000, 999999)
                AppLogger.debug("random:$random")
                // For example, random 123456 gives "ID123456".
                val tempNickname: String = "ID" + random
                // This is built from friendState's localUser, not uiState's, and passes null where
                // the share code went before.
                viewModel.updateUserState(
                    friendState.value.localUser.copy(nickname = tempNickname, avatar = "DEFAULT_BOY"),
                    null
                )
                viewModel.setLocalInfo(tempNickname, "DEFAULT_BOY", false)
                viewModel.showBottomDrawer(BottomDrawerType.PERSONAL_INFORMATION)
                Analytics.logEvent("distance_profile_show", "guide")
            } else viewModel.setInviteCodeInput(false)
        }
    }
}
