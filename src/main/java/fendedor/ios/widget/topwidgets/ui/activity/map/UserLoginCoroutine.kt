/*
 * Fills the map screen's local user from the stored user data, but only while its nickname is null
 * or empty, so an already known user is left unchanged.
 */
package fendedor.ios.widget.topwidgets.ui.activity.map

import kotlinx.coroutines.flow.update
import dto.UserData

suspend fun MapViewModel.userLoginCoroutine() {
    if (state.value.localUser.nickname.isNullOrEmpty()) {
        val userInfo = userStore.loadUspData()
        if (userInfo != null) {
            _uiState.update {
                it.copy(
                    localUser = UserData(id = userInfo.userId, nickname = userInfo.nickname, avatar = userInfo.headImg)
                )
            }
        }
    }
}
