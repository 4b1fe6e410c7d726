/*
 * Applies a fetched friend list. The bottom sheet is always closed first, even when the response
 * is null. A non-null response replaces the friends, stores the share code and emits
 * ShowStateEffectData(false).
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioEvent
import dto.MockSecondUserInfo
import dto.UserData
import tracker.dto.res.FriendListRes

class AddFriendResultCoroutine(private val viewModel: AldaRioViewModel) {
    suspend operator fun invoke(response: FriendListRes?) {
        viewModel.closeBottomSheet()
        if (response != null) {
            val list1 = response.list

            // Each entry becomes UserData from its target id, nickname and head image, passed in
            // that order.
            val friendListGlobal = list1.map { item ->
                UserData<MockSecondUserInfo>(
                    item.targetId, item.targetNickname, item.targetHeadImg
                )
            }
            viewModel.setFriends(friendListGlobal)
            viewModel.friendStateStore.updateCode(response.shareCode)
            viewModel.events.emit(AldaRioEvent.ShowStateEffectData(false))
        }
    }
}
