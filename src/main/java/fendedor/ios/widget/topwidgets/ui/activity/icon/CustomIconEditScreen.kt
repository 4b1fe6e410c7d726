/*
 * Shows the state of CustomIconEditViewModel and sends edits back to it. Name changes go through
 * setName, and a swatch tap becomes a SelectionUpdate passed to updateState. "Add to home screen"
 * calls requestPin, which only stores a pending pin for the activity to act on. "Photo" sets the
 * controller's open sheet and asks the host activity's image picker. Every edit replaces the
 * UiState, so the preview box, the field and the swatch row redraw from the new value.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import background.BackgroundSelection
import background.BackgroundType
import components.EditorUiController
import selection.SelectionUpdate

/**
 * The custom-icon editor: a preview, the name, the background colours and a photo background,
 * and "Add to home screen".
 */
@Composable
fun CustomIconEditScreen(viewModel: CustomIconEditViewModel, uiController: EditorUiController) {
    // collectAsState recomposes the screen on each new UiState, so the preview's colour and letter
    // follow every edit without further wiring.
    val state by viewModel.uiState.collectAsState()
    // The as? cast gives null when the screen is hosted by another context; then the Photo button
    // only sets the sheet and no picker opens.
    val activity = LocalContext.current as? CustomIconEditActivity
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Box(
            Modifier.size(96.dp).background(Color(state.backgroundColor)).align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.Center,
        ) {
            // take(1) gives the first character, or an empty string for an empty name: "Mail"
            // shows "M", and "" shows nothing.
            Text(state.name.take(1), color = Color(state.textColor))
        }
        OutlinedTextField(state.name, viewModel::setName, Modifier.fillMaxWidth(), label = { Text("Name") })
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The swatch's index is sent, not its colour, because backgroundColor reads
            // colors[selection.index]: tapping the third swatch selects index 2 and the preview
            // takes that colour.
            state.colors.forEachIndexed { index, color ->
                Box(Modifier.size(40.dp).background(Color(color)).clickable {
                    viewModel.updateState(SelectionUpdate(BackgroundSelection(BackgroundType.COLOR, index), 7))
                })
            }
        }
        // The sheet is set before pick() is called; with no activity, only the sheet changes.
        TextButton(onClick = {
            uiController.openSheet = "photo"
            activity?.imagePicker?.pick()
        }) { Text("Photo") }
        // Enabled only when the name has a non-whitespace character; requestPin builds the
        // shortcut from the state at the moment of the tap.
        Button(onClick = viewModel::requestPin, Modifier.fillMaxWidth(), enabled = state.name.isNotBlank()) {
            Text("Add to home screen")
        }
    }
}
