/*
 * Draws the date editor from the view model's PreviewState and recomposes whenever uiState emits.
 * Add hands the current state to AddDateActivity.addWidgetFromPreview.
 */
package fendedor.ios.widget.topwidgets.ui.activity.date

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The date editor: its title, the day it counts to, its style, and Add. */
@Composable
fun AddDateScreen(activity: AddDateActivity, premiumState: MutableState<Boolean>) {
    val state by activity.dateViewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // An empty title shows the placeholder "Date".
        Text(state.title.ifEmpty { "Date" })
        Text(state.targetDate.toString())
        // premiumState is read during composition, so a change to it recomposes this line. When it
        // is false, the style label gets a " (Pro)" suffix.
        Text(state.style.label() + if (premiumState.value) "" else " (Pro)")
        Button(onClick = { AddDateActivity.addWidgetFromPreview(activity, state) }) { Text("Add") }
    }
}
