/*
 * Loads a widget's stored distance config, checks that it belongs to the given user id and is not
 * deleted, then puts its users into the view model's state. It then asks for the friend's widget
 * info and moves the camera to the users of the state that request returns.
 */
package fendedor.ios.widget.topwidgets.ui.activity.map

import dto.JsonConfig
import dto.WidgetExtraData
import kotlinx.coroutines.flow.update

suspend fun MapActivity.fetchWidgetData(widgetId: Int, userId: Long) {
    val oWidgetEntity = widgetRepo.appWidgetDao.getAppWidgetById(widgetId)
    val oMyWidget = widgetRepo.myWidgetDao.findConfigById(userId)
    if (oWidgetEntity == null) return
    // Returns when the widget points at another config id or that config is flagged deleted; a
    // missing config or extraData stops at the next line.
    if (oWidgetEntity.myWidgetId != userId || oMyWidget?.deleted == true) return
    val bData: String = oMyWidget?.extraData ?: return
    val oData = JsonConfig.codec().decodeFromString(WidgetExtraData.DistanceExtraData.serializer(), bData)
    // Keep the local user if it already has an avatar, filling in missing data from the stored config
    val oMyData = viewModel.state.value.run {
        if (localUser.avatar.isNullOrEmpty()) {
            oData.mine
        } else {
            if (localUser.data == null) {
                localUser.copy(data = oData.mine.data)
            } else {
                localUser
            }
        }
    }
    viewModel._uiState.update {
        it.copy(localUser = oMyData, remoteUser = oData.friend)
    }
    val remoteUserId = oData.friend.id
    // With no friend id, nothing is fetched and the camera is not moved.
    if (remoteUserId != null) {
        viewModel.getWidgetInfo(remoteUserId) {
            moveCameraToUsers(it)
        }
    }
}
