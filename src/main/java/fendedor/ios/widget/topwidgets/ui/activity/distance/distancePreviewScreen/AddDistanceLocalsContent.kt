/*
 * Wraps the distance screen so that it runs with two local values provided: the permission state
 * from DistancePermissionStateHolder and the debug config from the current UI state.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import app.distance.gps.DistancePermissionStateHolder
import debugpanel.DebugLocals
import kotlin.jvm.internal.Lambda

class AddDistanceLocalsContent(
    state: Q.l0_2<AddDistanceViewModel.UiState>,
    val activity: AddDistanceActivity
) : Lambda<Unit>(2), (Q.k_2, Int) -> Unit {
    val state: Q.r1_2<AddDistanceViewModel.UiState> = state

    override fun invoke(composer: Q.k_2, changed: Int) {
        // Skip the content when nothing changed and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.w()
        } else {
            val permissionLocal = DistancePermissionStateHolder.localState
            val permissionValue = permissionLocal.b(composer.s(permissionLocal))
            val debugLocal = DebugLocals.localDebugConfig
            // debugConfig is read from state.value on each non-skipped call, so a new config
            // reaches the screen on the next recomposition.
            val debugValue = debugLocal.b(state.value.debugConfig)
            // Both provided values are in scope for everything AddDistanceScreenContent draws.
            Q.z_2.b(
                arrayOf(permissionValue, debugValue),
                Y.b_2.b(composer, 1452018685, AddDistanceScreenContent(activity, state)),
                composer,
                56
            )
        }
    }
}
