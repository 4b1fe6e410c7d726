package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import adddistance.AddDistanceOuterCatch
import adddistance.AddDistanceRequestBlock
import adddistance.AddDistanceRequestCatch
import adddistance.AddDistanceRequestEach
import adddistance.AddDistanceResultCatch
import adddistance.AddDistanceResultFlow
import kotlin.jvm.internal.Lambda

/**
 * Rebuilds the whole request-to-result chain on every call, so each run works from the state value
 * read at its start.
 */
class AddDistanceCollectAction(
    val activity: AddDistanceActivity,
    val state: Q.r1_2<AddDistanceViewModel.UiState>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val uiState = state.value
        // Cancel a widget update that is still running before starting a new one.
        uiState.updateRemoteViewJob?.a(null)
        val requestBlock = AddDistanceRequestBlock(activity, null)
        val requestFlow = Cc.i_2.u(Cc.n0_2(requestBlock), AddDistanceRequestCatch(activity, null))
        val requestEach = AddDistanceRequestEach(activity, null)
        val eachFlow = Cc.c0_2(requestFlow, requestEach)
        val resultFlow = Cc.i_2.u(
            Cc.i_2.u(AddDistanceResultFlow(eachFlow, activity), AddDistanceResultCatch(activity, null)),
            AddDistanceOuterCatch(activity, null)
        )
        // The result stage gets the snapshot read above, not a fresh read of the state.
        val resultEach = AddDistanceResultEach(activity, uiState, null)
        Cc.i_2.s(Cc.c0_2(resultFlow, resultEach), q0.d_2.b(activity))
    }
}
