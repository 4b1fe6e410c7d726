/*
 * Logs the result code that the activity-result launcher registered by AddDistanceScreen delivers,
 * and does nothing else.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import androidx.activity.result.ActivityResult
import logging.AppLogger

object LocationSettingsResultHandler : (ActivityResult) -> Unit {
    override fun invoke(lFlags: ActivityResult) {
        AppLogger.log("locationToSettingLauncher: ${lFlags.resultCode}")
    }
}
