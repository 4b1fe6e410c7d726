/*
 * Callback for a GPS toggle: it ignores the boolean passed in and calls
 * PermissionIntroducer.launchDelayed with the activity's gpsCheckHost and a GpsEnabledCheck
 * predicate over the given LocationManager.
 */
package app.distance.gps

import android.location.LocationManager
import app.picker.permission.PermissionIntroducer
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity

/**
 * GPS切换处理器
 * 
 * 处理 GPS 开关状态变化
 */
class GpsToggleHandler(
    private val activity: AddDistanceActivity,
    private val locationManager: LocationManager
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        PermissionIntroducer.launchDelayed(
            activity.gpsCheckHost,
            GpsEnabledCheck(locationManager),
            null,
            5
        )
    }
}
