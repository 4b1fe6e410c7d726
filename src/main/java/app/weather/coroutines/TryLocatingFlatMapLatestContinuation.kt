/*
 * Decides whether locating may proceed, logging each branch under the tryLocating tag. If any
 * result is granted, it emits true. If none is granted, it emits false, unless the activity has
 * counted no permission request yet; in that case the activity's location request flow supplies
 * the answer.
 */
package app.weather.coroutines

import androidx.lifecycle.Lifecycle
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import logging.AppLogger as AppLog
import app.vivo.PermissionResult
import permission.isGranted

suspend fun FlowCollector<Any?>.tryLocatingFlatMapLatest(
    lifecycleEvent: Lifecycle.Event,
    permissionStatus: List<PermissionResult>,
    activity: AddWeatherActivity
) {
    val source: Flow<Any?> = if (permissionStatus.any { it.isGranted() }) {
        AppLog.tag("tryLocating")
        AppLog.debug("permission is granted")
        flowOf(true)
    } else {
        AppLog.tag("tryLocating")
        AppLog.debug("permission is not granted")
        // Only the first attempt prompts the user, so a count of 1 ends with false instead of
        // asking again.
        if (activity.removeLateCountDisplay.permissionRequests.count() != 0) {
            AppLog.tag("tryLocating")
            AppLog.debug("it's not first time, break permission flow")
            flowOf(false)
        } else {
            AppLog.tag("tryLocating")
            AppLog.debug("it's the first time, begin permission request")
            activity.requestLocationPermissionFlow()
        }
    }
    emitAll(source)
}
