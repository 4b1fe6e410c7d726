/*
 * Draws the custom-icon setup screen from CustomIconSetupViewModel's state: a back button, a
 * four-column grid of the set's icons, the ad slot and "Install all". A tap on an icon is logged
 * through the FileLogger and then handed to onIconClick. "Install all" goes straight to the view
 * model, which chooses between installing and confirming the locked part. The second overload
 * serves the second setup activity: it builds its own FileLogger and takes the grid's scroll state
 * from a SetupScreenState.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import icon.CustomIcon
import logging.FileLogger
import uistate.SetupScreenState

/**
 * The custom-icon setup screen: back, the set's icons (a tap installs one), the ad slot (hidden
 * while [hideAd]) and "Install all".
 */
@Composable
fun CustomIconSetupScreen(
    fileLogger: FileLogger,
    hideAd: Boolean,
    adContent: @Composable () -> Unit,
    viewModel: CustomIconSetupViewModel,
    onIconClick: (CustomIcon) -> Unit,
    onBack: () -> Unit,
    gridState: LazyGridState = rememberLazyGridState(),
) {
    // The icons arrive once the view model's database load finishes; until then the grid is empty
    // and "Install all" is disabled.
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBack) { Text("Back") }
        // weight(1f) gives the grid only the height left over by the back button, the ad slot and
        // the install button, so those controls stay on screen however many icons there are.
        LazyVerticalGrid(GridCells.Fixed(4), Modifier.weight(1f), state = gridState) {
            // Keys keep each cell tied to its icon when the list changes; ids must be unique,
            // because lazy grids reject duplicate keys.
            items(state.icons, key = { it.id }) { icon ->
                Text(icon.label, Modifier.padding(8.dp).clickable {
                    // The tap is logged before onIconClick runs, so the log records it whatever
                    // the handler then does.
                    fileLogger.log("install ${icon.id}")
                    onIconClick(icon)
                })
            }
        }
        // While hideAd is true, adContent is not composed at all and takes no space.
        if (!hideAd) adContent()
        Button(onClick = viewModel::onInstallAllClick, Modifier.fillMaxWidth(), enabled = state.icons.isNotEmpty()) {
            Text("Install all")
        }
    }
}

/** The same screen as the second setup activity shows it, its grid scrolled by [stateHolder]. */
@Composable
fun CustomIconSetupScreen(
    stateHolder: SetupScreenState,
    hideAd: Boolean,
    adContent: @Composable () -> Unit,
    viewModel: CustomIconSetupViewModel,
    onIconClick: (CustomIcon) -> Unit,
    onBack: () -> Unit,
) {
    // The scroll position lives in stateHolder.gridState, not in a state remembered here.
    CustomIconSetupScreen(FileLogger(), hideAd, adContent, viewModel, onIconClick, onBack, stateHolder.gridState)
}
