/*
 * Logs whether the background location permission request was granted or denied; it takes no other
 * action.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import logging.AppLogger

object BackgroundPermissionResultHandler : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (!isGranted) AppLogger.log("BackGroundPermission is denied")
        else AppLogger.log("BackGroundPermission is ready")
    }
}
