/*
 * Adapts the shortcut popup's parameters to ForecastPanel and passes each one through unchanged
 * under ForecastPanel's own names.
 */
package app.permission

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.address.AddressEntity
import app.weather.coroutines.CityWithCoord
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherViewModel

@Composable
fun ShortcutPopupBody(
    modifier: Modifier,
    enabled: Boolean,
    actions: AddWeatherViewModel.LocatingStatus,
    query: String,
    onQueryChange: (String) -> Unit,
    state: f3.a_2<AddressEntity>,
    onClose: () -> Unit,
    onItemClick: (CityWithCoord) -> Unit,
    onDismiss: () -> Unit
) {
    // The renamed pairs are: enabled becomes showHeader, actions becomes callbacks, state becomes
    // uiState, onClose becomes onAdd and onItemClick becomes onSelect.
    ForecastPanel(
        modifier = modifier,
        showHeader = enabled,
        callbacks = actions,
        query = query,
        onQueryChange = onQueryChange,
        uiState = state,
        onAdd = onClose,
        onSelect = onItemClick,
        onDismissRequest = onDismiss,
    )
}
