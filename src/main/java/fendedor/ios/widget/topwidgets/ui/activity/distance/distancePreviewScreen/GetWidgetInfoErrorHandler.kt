/*
 * Handles a failed widget-info request by falling back to the friend stored in the widget's extra
 * data, then shows a server-error snackbar and logs the message.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceViewModel.UiEvent
import dto.UserData
import dto.WidgetExtraData
import logging.AppLogger

suspend fun AddDistanceViewModel.getWidgetInfoErrorHandler(extraData: WidgetExtraData, error: Throwable) {
    // The cast throws ClassCastException for any extra data other than DistanceExtraData.
    var remoteUser = (extraData as WidgetExtraData.DistanceExtraData).friend
    // Missing data or a missing follow type counts as 0.
    if ((remoteUser.data?.selfFollowType ?: 0) == 0) {
        remoteUser = UserData()
    }
    userSession.updateRemoteUser(remoteUser)
    events.emit(
        UiEvent.ShowSnackBar(
            stringProvider.getStringPref(R.string.server_err, "")
        )
    )
    AppLogger.error(error.message)
}
