package app.aldario.flow

import app.friend.GetFriendsFlow
import logging.AppLogger
import tracker.dto.res.BaseResDto
import app.widget.domain.WidgetEvent
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel

class DeleteFriendSuccessContinuation(
    val viewModel: AldaRioViewModel
) : suspend (BaseResDto?) -> Cc.g_2<*> {

    override suspend fun invoke(value: BaseResDto?): Cc.g_2<*> {
        // Sent before the result check, so the tick fires on failure too.
        viewModel.events.a(WidgetEvent.TICK)
        // Null means the delete failed; no friend reload happens.
        return if (value == null) {
            AppLogger.logError("删除好友失败")
            Cc.l(null)
        } else {
            val repo = viewModel.friendRepo
            Cc.i_2.r(GetFriendsFlow(repo.observeUserId(), repo), zc.T_2.b)
        }
    }
}
