/*
 * Turns the background-location check result into a follow-up flow. When the flag is true, a
 * single true is forwarded. Otherwise BackgroundLocationRequest runs as a callbackFlow, and each
 * value it sends passes through BooleanMapFlow.
 */
package app.distance.gps

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import logging.AppLogger

internal class AllowAllTheTimeFlatMap(
    private val activity: AddDistanceActivity
) : suspend (FlowCollector<Any?>, Boolean) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, flag: Boolean) {
        AppLogger.log("permissionWhenAddFlowBackGround:$flag")
        if (flag) {
            collector.emitAll(flowOf(true))
        } else {
            // The request's own values are discarded here, and each one reaches the collector only
            // as true.
            collector.emitAll(BooleanMapFlow(callbackFlow(BackgroundLocationRequest(activity))))
        }
    }
}
