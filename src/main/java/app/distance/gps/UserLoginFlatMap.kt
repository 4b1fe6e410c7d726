/*
 * Ignores its Unit input and forwards everything from the view model's login flow for the given
 * firstOpen flag. Login errors from that flow are shown through UserLoginErrorToast.
 */
package app.distance.gps

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import logging.AppLogger

internal class UserLoginFlatMap(
    private val activity: AddDistanceActivity,
    private val firstOpen: Boolean
) : suspend (FlowCollector<Any?>, Unit) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, flag: Unit) {
        AppLogger.log("userLoginFlow")
        collector.emitAll(activity.getViewModel().loginFlow(firstOpen, UserLoginErrorToast(activity)))
    }
}
