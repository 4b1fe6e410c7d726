/*
 * Forwards a permission outcome chosen by the results and the activity's request count. If any
 * result is granted, it emits true at once. With fewer than two counted requests, it uses the
 * activity's own location request flow. Otherwise it uses requestPermission for coarse location
 * under the weather feature, with PermissionTipsLambda tracking the outcome.
 */
package app.weather.coroutines

import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherActivity
import feature.Feature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import app.vivo.PermissionResult
import app.vivo.PermissionType
import permission.isGranted
import permissionui.requestPermission

suspend fun FlowCollector<Any?>.requestPermissionFlatMap(
    permissionStatus: List<PermissionResult>,
    activity: AddWeatherActivity
) {
    val source: Flow<Any?> =
        if (permissionStatus.any { it.isGranted() }) {
        flowOf(true)
    } else if (activity.removeLateCountDisplay.permissionRequests.count() < 2) {
        activity.requestLocationPermissionFlow()
    } else {
        requestPermission(
            activity.permissionRequester,
            PermissionType.LOCATION_COARSE,
            Feature.Weather,
            null,
            null,
            "use",
            PermissionTipsLambda,
            60
        )
    }
    emitAll(source)
}
