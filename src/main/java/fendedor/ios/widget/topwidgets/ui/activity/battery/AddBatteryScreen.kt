/*
 * Compose screen of the battery editor. It collects the view model's state flow and shows only the
 * buttons that fit the current mode, passing every action to the caller's lambdas.
 */
package fendedor.ios.widget.topwidgets.ui.activity.battery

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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The battery editor: its style and size, a photo, Back, and Add or Save. */
@Composable
fun AddBatteryScreen(
    state: BatteryViewModel,
    layoutSize: Dp,
    onCheckPermissionAndOpenGallery: () -> Unit,
    onNavigateUpOrBackPressed: () -> Unit,
    onSaveClicked: () -> Unit,
    onApplyWidgetClicked: () -> Unit,
    onAddWidgetClicked: () -> Unit,
) {
    // collectAsState recomposes the screen each time a new UiState is emitted.
    val ui by state.uiState.collectAsState()
    // layoutSize is added to the bottom padding on top of the 16 dp, which keeps that strip of the
    // screen free.
    Column(Modifier.fillMaxSize().padding(16.dp).padding(bottom = layoutSize), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(onClick = onNavigateUpOrBackPressed) { Text("Back") }
        Text(ui.style.label() + " " + ui.widgetSize.label)
        // The photo button appears only in DIY mode.
        if (ui.diyMode) Button(onClick = onCheckPermissionAndOpenGallery) { Text("Photo") }
        // editingConfig is a plain property, not state, so changing it alone does not recompose
        // the screen; it is read again only when uiState changes. A non-null value shows Save and
        // Apply, and null shows Add.
        if (state.editingConfig != null) {
            Button(onClick = onSaveClicked) { Text("Save") }
            Button(onClick = onApplyWidgetClicked) { Text("Apply") }
        } else {
            Button(onClick = onAddWidgetClicked) { Text("Add") }
        }
    }
}
