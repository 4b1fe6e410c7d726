/*
 * Picks which Boolean flow to forward for a given input value, then emits all of that flow's
 * values to the collector.
 */
package app.distance.gps

import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import app.widget.buildFlow
import app.widget.transformFlow
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class EnterFlowFlatMapper(
    private val activity: AddDistanceActivity,
) {
    /**
     * The branches are checked in order: true goes straight to a single true, and otherwise the
     * app store count, then the SDK level, pick the source. For example, false with a count of 1
     * waits for RESUMED whatever the SDK level is.
     */
    suspend fun flatMap(collector: FlowCollector<Boolean>, value: Boolean) {
        val flow = if (value) {
            flowOf(true)
        } else if (activity.getViewModel().appStore.getCount() < 2) {
            // Waits until the activity is resumed before building the flow
            activity.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) { enterFlow() }
        } else if (Build.VERSION.SDK_INT >= 29) {
            buildFlow(LocationPermissionRequestCoroutine(activity))
        } else {
            AddDistanceActivity.createDistanceFlow(activity)
        }
        // emitAll suspends until the chosen flow completes, so flatMap returns only after every
        // value has been forwarded.
        collector.emitAll(flow)
    }

    private fun enterFlow(): Flow<Boolean> =
        transformFlow(activity.buildAccessFlow(), PermissionFlatMapper(activity))
}
