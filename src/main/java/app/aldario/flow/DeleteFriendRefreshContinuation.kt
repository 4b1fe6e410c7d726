/*
 * Turns a friend-list response into the view model's friend list and share code. A null response
 * leaves both unchanged.
 */
package app.aldario.flow

import dto.MockSecondUserInfo
import dto.UserData
import tracker.dto.res.FriendListRes
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel

class DeleteFriendRefreshContinuation(
    val viewModel: AldaRioViewModel
) : suspend (FriendListRes?) -> Unit {

    override suspend fun invoke(value: FriendListRes?) {
        if (value != null) {
            viewModel.setFriends(
                value.list.map {
                    // Each entry maps to one UserData in list order, with its target id passed
                    // through Integer.valueOf.
                    UserData<MockSecondUserInfo>(
                        id = Integer.valueOf(it.targetId),
                        nickname = it.targetNickname,
                        avatar = it.targetHeadImg
                    )
                }
            )
            viewModel.friendStateStore.updateCode(value.shareCode)
        }
    }
}
