/*
 * Turns the activity view model's state flow into Compose state, so the summary lines redraw on
 * every change. Back and Cities run the toolbar actions registered on the activity. Search city
 * calls ActivityHooks.run with code 1.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weatherclock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import hooks.ActivityHooks

/** The weather-clock editor: its style, size and unit, its city, Back and Cities. */
@Composable
fun AddWeatherClockScreen(activity: AddWeatherClockActivity) {
    val state by activity.viewModel.uiState.collectAsState()
    val toolbar = activity.toolbarActions
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // toolbarActions is null until setToolbarActions has run for this activity, so Back and
        // Cities do nothing before that.
        Button(onClick = { toolbar?.onBack?.invoke() }) { Text("Back") }
        Text(state.widgetStyle.label() + " " + state.widgetSize.label + " " + state.unit.name)
        // A chosen city wins, then the last query's name, and only with neither is "No city"
        // shown.
        Text(state.city?.name ?: state.query?.name ?: "No city")
        Button(onClick = { ActivityHooks.run(activity, 1) }) { Text("Search city") }
        Button(onClick = { toolbar?.onCities?.invoke() }) { Text("Cities") }
    }
}
