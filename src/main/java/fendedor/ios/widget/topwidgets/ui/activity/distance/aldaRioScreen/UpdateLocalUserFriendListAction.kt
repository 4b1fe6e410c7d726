/*
 * Writes a friend list into the view model's state; only a non-empty list also emits
 * FriendListLoaded, so an empty result raises no effect.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import dto.MockSecondUserInfo
import dto.UserData
import kotlinx.coroutines.flow.update

suspend fun updateLocalUserFriendListAction(friendList: List<UserData<MockSecondUserInfo>>) {
    viewModel._uiState.update { it.copy(friendList = friendList) }
    if (friendList.isNotEmpty()) {
        viewModel._effects.emit(AldaRioViewModel.AldaRioEffect.FriendListLoaded)
    }
}
