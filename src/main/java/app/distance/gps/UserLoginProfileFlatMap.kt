/*
 * Routes each login state. A ShowProfileEvent is replaced by whatever a callbackFlow driven by
 * ProfileBottomSheetFlow sends. Any other state passes through unchanged as a single emission.
 */
package app.distance.gps

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.ProfileBottomSheetFlow
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.UserLoginState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import logging.AppLogger

internal class UserLoginProfileFlatMap(
    private val activity: AddDistanceActivity
) : suspend (FlowCollector<Any?>, UserLoginState) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: UserLoginState) {
        AppLogger.log("userLoginFlowProfile:$value")
        // Only this subtype opens the sheet. For example, any other state reaches the collector
        // exactly once as the same object.
        if (value is UserLoginState.ShowProfileEvent) {
            collector.emitAll(callbackFlow(ProfileBottomSheetFlow(activity)))
        } else {
            collector.emitAll(flowOf(value))
        }
    }
}
