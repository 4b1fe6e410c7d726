package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioEvent
import dto.UserData
import tracker.dto.res.FriendListRes

class AddFriendResultCoroutine(private val viewModel: AldaRioViewModel) {
    suspend operator fun invoke(response: FriendListRes?) {
        // The dialog is cleared first, so it closes even when the response is null.
        viewModel.setDialog(null)
        if (response != null) {
            val list1 = cc.x_2.H(response.list)

            // Each entry keeps only the target's id, nickname and head image.
            val friendListGlobal = list1.map { item ->
                UserData(
                    item.targetId, item.targetNickname, item.targetHeadImg
                )
            }
            viewModel.setFriendList(friendListGlobal)
            viewModel.friendStateStore.updateCode(response.shareCode)
            viewModel.eventChannel.emit(AldaRioEvent.ShowStateEffectData(false))
        }
    }
}
