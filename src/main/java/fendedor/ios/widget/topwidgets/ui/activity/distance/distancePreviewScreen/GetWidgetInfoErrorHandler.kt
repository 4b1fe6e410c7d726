package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceViewModel.UiEvent
import dto.UserData
import dto.WidgetExtraData
import logging.AppLogger

/**
 * Falls back to the locally stored user when the request fails. Throws if extraData is not
 * DistanceExtraData.
 */
suspend fun AddDistanceViewModel.getWidgetInfoErrorHandler(extraData: WidgetExtraData, error: Throwable) {
    var remoteUser = (extraData as WidgetExtraData.DistanceExtraData).mine
    if ((remoteUser.data?.selfFollowType ?: 0) == 0) {
        remoteUser = UserData()
    }
    userSession.setUser(remoteUser)
    events.emit(
        UiEvent.ShowSnackBar(
            stringProvider.getString(R.string.server_err, null)
        )
    )
    AppLogger.error(error.message)
}
