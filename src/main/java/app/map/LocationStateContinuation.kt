/*
 * Writes the GPS flag into the UI state. update applies the copy atomically and keeps every other
 * field.
 */
package app.map

import fendedor.ios.widget.topwidgets.ui.activity.map.MapActivity
import kotlinx.coroutines.flow.update

class LocationStateContinuation(private val mapActivity: MapActivity) {
    suspend fun invoke(p1: Boolean): Any {
        mapActivity.viewModel._uiState.update { it.copy(isGpsEnabled = p1) }
        return Unit
    }
}
