/*
 * Applies a widget-info server response to the view model. On success it builds the remote user
 * from the first list entry, stores it in the session and emits to styleChannel; any other
 * response only logs an error.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import tracker.dto.res.BaseResDto
import tracker.dto.res.GetWidgetInfoRes
import app.tracker.req.WidgetInfo
import dto.MockSecondUserInfo
import dto.UserData
import logging.AppLogger

suspend fun AddDistanceViewModel.getWidgetInfoCoroutine(data: BaseResDto<GetWidgetInfoRes<WidgetInfo?>>?) {
    val ret = data
    // Success needs a non-null response, code 0 and non-null data. An empty list also falls
    // through to the error log.
    if (ret != null && ret.code == 0 && ret.data != null) {
        val ret2 = ret.data.list
        if (ret2.isNotEmpty()) {
            val obj = ret2[0]
            // Content of any other type gives a null widgetInfo instead of failing.
            val map = obj.content as? WidgetInfo.TrackerInfo
            val remoteUser = state.value.remoteUser.copy(
                nickname = obj.targetNickname,
                avatar = obj.targetAvatar,
                data = MockSecondUserInfo(
                    time = obj.lastTime,
                    selfFollowType = obj.selfFollowType,
                    selfWidgetType = obj.selfWidgetType,
                    targetWidgetType = obj.targetWidgetType,
                    widgetInfo = map
                )
            )
            // Missing data or a missing follow type counts as 0, so the user is reset to an empty
            // UserData.
            val remoteUser2 = if ((remoteUser.data?.selfFollowType ?: 0) == 0) UserData() else remoteUser
            userSession.updateRemoteUser(remoteUser2)
            styleChannel.emit(state.value.remoteUser)
            return
        }
    }
    AppLogger.error("获取好友信息失败")
}
