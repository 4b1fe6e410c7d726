package app.aldario.flow

import dto.UserData
import tracker.dto.res.FriendListRes
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel

class DeleteFriendRefreshContinuation(
    val viewModel: AldaRioViewModel
) : suspend (FriendListRes?) -> Unit {

    override suspend fun invoke(value: FriendListRes?) {
        // A null response leaves the friend list and share code unchanged.
        if (value != null) {
            AldaRioViewModel.setFriends(
                viewModel,
                cc.x_2.H(value.list).map {
                    UserData(
                        friendUserId = Integer.valueOf(it.targetId),
                        nickName = it.targetNickname,
                        headImg = it.targetHeadImg
                    )
                }
            )
            // The share code is pushed only after the friend list is replaced.
            viewModel.shareCodeSink.a(value.shareCode)
        }
    }
}
