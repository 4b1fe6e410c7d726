/*
 * Handles the delete-friend response: it emits a tick, then returns a flow. On failure that flow
 * holds a single null. On success it is a friend-list flow running on the IO dispatcher.
 */
package app.aldario.flow

import app.friend.GetFriendsFlow
import logging.AppLogger
import tracker.dto.res.BaseResDto
import app.widget.domain.TimeTick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import tracker.dto.res.FriendListRes
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel

class DeleteFriendSuccessContinuation(
    val viewModel: AldaRioViewModel
) : suspend (BaseResDto<Unit>?) -> Flow<FriendListRes?> {

    override suspend fun invoke(value: BaseResDto<Unit>?): Flow<FriendListRes?> {
        // The tick goes out before the null check, so failed deletes emit it too.
        viewModel.tickDispatcher.emitTick(TimeTick.TICK)
        return if (value == null) {
            AppLogger.error("删除好友失败")
            // DeleteFriendRefreshContinuation treats a null item as no update.
            flowOf(null)
        } else {
            val repo = viewModel.friendRepo
            GetFriendsFlow(repo.observeUserId(), repo).flowOn(Dispatchers.IO)
        }
    }
}
