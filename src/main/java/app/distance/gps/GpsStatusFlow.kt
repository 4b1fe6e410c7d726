/*
 * Acts as a flow body: each run reads the GPS provider state from the activity's LocationManager
 * once and emits that single boolean, so every new collection takes a fresh reading.
 */
package app.distance.gps

import android.content.Context
import android.location.LocationManager
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * GPS获取状态流
 * 
 * 获取当前的 GPS 启用状态
 */
class GpsStatusFlow(
    private val activity: AddDistanceActivity
) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        collector.emit(isEnabled)
    }
}
