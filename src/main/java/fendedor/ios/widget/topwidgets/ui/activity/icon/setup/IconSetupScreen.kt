/*
 * Draws the icon pack setup screen from IconSetupViewModel's state: a back button with the pack's
 * name, a four-column grid of its icons, the ad slot and "Install all". A tap on an icon goes to
 * viewModel.onIconClick, which either sends an install event or first asks for a reward ad when
 * the pack is locked. "Install all" is left to the caller's onInstallAll. The grid's scroll state
 * comes from navState.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon.setup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import iconmodel.IconItem
import uistate.SetupScreenState

/**
 * The icon pack setup screen: a back action and the pack's name, its icons (a tap installs one),
 * the ad slot ("no", "card" or "banner" as [location] says) and "Install all".
 */
@Composable
fun icon_setup_mix(
    navState: SetupScreenState,
    location: String,
    showAdSlot: Boolean,
    adContent: @Composable () -> Unit,
    viewModel: IconSetupViewModel,
    onBack: () -> Unit,
    onInstallAll: () -> Unit,
) {
    val state by viewModel.uiState.collectAsState()
    // items is a List<Any>; only IconItem entries are drawn and counted: five entries with four
    // IconItems give four cells.
    val icons = state.items.filterIsInstance<IconItem>()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row {
            TextButton(onClick = onBack) { Text("Back") }
            Text(state.configName, Modifier.padding(12.dp))
        }
        // The grid scrolls by navState's state, so its position lives outside this composable.
        LazyVerticalGrid(GridCells.Fixed(4), Modifier.weight(1f), state = navState.gridState) {
            items(icons, key = { it.id }) { icon ->
                Text(icon.label, Modifier.padding(8.dp).clickable { viewModel.onIconClick(icon) })
            }
        }
        // The slot shows only when showAdSlot is true and location is not "no"; "card" and
        // "banner" both compose adContent.
        if (showAdSlot && location != "no") adContent()
        // Enabled when at least one IconItem is present, not when items merely has entries.
        Button(onClick = onInstallAll, Modifier.fillMaxWidth(), enabled = icons.isNotEmpty()) {
            Text("Install all")
        }
    }
}
