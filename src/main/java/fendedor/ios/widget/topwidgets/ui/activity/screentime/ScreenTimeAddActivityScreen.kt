/*
 * Renders ScreenTimeViewModel's State and forwards each edit button to a callback from the
 * activity. Only Add goes to the view model, through its onAdd, which the activity sets to save
 * and then close. The usage area shows exactly one of four cases, chosen in order.
 */
package fendedor.ios.widget.topwidgets.ui.activity.screentime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import formatting.StateFlowFactory

/**
 * The screen-time editor: today's apps and their time, or why they are missing, and the edits
 * (format, wallpaper, corners) with Add.
 */
@Composable
fun ScreenTimeAddActivityScreen(
    viewModel: ScreenTimeViewModel,
    adNativeView: (@Composable () -> Unit)?,
    onClickTutorial: () -> Unit,
    onNavigateUpOrBackPressed: () -> Unit,
    onClickFormat: () -> Unit,
    onClickWallpaper: () -> Unit,
    onClickRadiusCorner: () -> Unit,
    onLoadUsage: () -> Unit,
) {
    // Recomposes each time the view model replaces its State.
    val state by viewModel.state.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row {
            TextButton(onClick = onNavigateUpOrBackPressed) { Text("Back") }
            Text("Screen Time ${state.data.size.label}", Modifier.padding(top = 12.dp))
        }
        val usage = state.usage
        // The order matters: usageLoading wins, then offline, then missing or empty usage, and the
        // rows appear only when none of these apply. State starts with usageLoading true, so
        // "Loading usage" shows until a load or an offline report clears it.
        when {
            state.usageLoading -> Text("Loading usage")
            state.offline -> Button(onClick = onLoadUsage) { Text("No network: retry") }
            usage == null || usage.isEmpty -> {
                Text("No app usage yet")
                Button(onClick = onClickTutorial) { Text("Allow usage access") }
                Button(onClick = onLoadUsage) { Text("Retry") }
            }
            else -> usage.items.forEach { item ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // Uses the item's display text when present, otherwise its name, and the time
                    // is formatted from durationMillis.
                    Text(item.text?.text ?: item.name)
                    Text(StateFlowFactory.formatDuration(item.durationMillis))
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onClickFormat) { Text("Format") }
            TextButton(onClick = onClickWallpaper) { Text("Wallpaper") }
            TextButton(onClick = onClickRadiusCorner) { Text("Corners") }
        }
        // onAdd does nothing until registerOnPreviewReady replaces it.
        Button(onClick = { viewModel.onAdd() }) { Text("Add") }
        // The ad slot is optional; passing null composes nothing.
        adNativeView?.invoke()
    }
}
