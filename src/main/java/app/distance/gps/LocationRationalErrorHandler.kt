/*
 * On any error from the rationale flow, dismisses the activity's sheet and emits false in place of
 * a result.
 */
package app.distance.gps

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.flow.FlowCollector

class LocationRationalErrorHandler(private val activity: AddDistanceActivity) {
    suspend fun invoke(it: FlowCollector<Boolean>, ex: Throwable) {
        activity.defaultStateProvider.value.dismissSafely()
        it.emit(value = false)
    }
}
