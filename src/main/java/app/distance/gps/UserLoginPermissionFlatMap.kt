/*
 * For each login state it logs the state, then forwards a permission pipeline.
 * PermissionFlowHandler builds the flow, PermissionCheckFlow transforms it, and each result passes
 * SecondaryActionClickHandler before reaching the collector. The state value itself is only
 * logged.
 */
package app.distance.gps

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.UserLoginState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import logging.AppLogger

internal class UserLoginPermissionFlatMap(
    private val activity: AddDistanceActivity
) : suspend (FlowCollector<Any?>, UserLoginState) -> Unit {

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(collector: FlowCollector<Any?>, value: UserLoginState) {
        AppLogger.log("userLoginFlowCheckPermission:$value")
        // transformLatest cancels an unfinished transformation when a newer upstream value
        // arrives. As a result, only the latest permission value's transformation runs to
        // completion.
        collector.emitAll(
            flow(PermissionFlowHandler(activity))
                .transformLatest(PermissionCheckFlow(activity))
                .onEach(SecondaryActionClickHandler(activity))
        )
    }
}
