/*
 * Function object that builds a fresh access flow on each call. The flow goes through
 * transformFlow with a new PermissionFlatMapper, the same pipeline as EnterFlowFlatMapper's
 * enterFlow.
 */
package app.distance.gps

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import app.widget.transformFlow
import kotlinx.coroutines.flow.Flow

internal class EnterFlowLauncher(
    private val activity: AddDistanceActivity,
) : () -> Flow<Boolean> {
    override operator fun invoke(): Flow<Boolean> {
        return transformFlow(activity.buildAccessFlow(), PermissionFlatMapper(activity))
    }
}
