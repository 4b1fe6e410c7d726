/*
 * Handles the reply to a profile update. The local user takes the new nickname and avatar whatever
 * the reply says.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import logging.AppLogger
import tracker.dto.res.BaseResDto

class UpdateUserCoroutine(
    private val viewModel: AldaRioViewModel,
    private val nickname: String,
    private val avatar: String,
) {
    fun onResponse(response: BaseResDto?) {
        val localUser = viewModel.uiState.value.localUser
        // This runs before the code check, so the new values stay even when the server rejected
        // them.
        viewModel.updateUserState(
            localUser.copy(nickname = nickname, avatar = avatar),
            viewModel.uiState.value.invitedCode
        )
        // Only code 0 marks the update as done. A null reply only logs an error.
        if (response?.code == 0) {
            viewModel.setUpdated(true)
        }
        if (response == null) {
            AppLogger.error("更新用户信息失败")
        }
    }
}
