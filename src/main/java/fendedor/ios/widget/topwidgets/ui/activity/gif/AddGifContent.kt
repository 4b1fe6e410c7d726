/*
 * Renders the GIF editor from the view model's state, which is typed Any and matched case by case.
 * A PreviewItem shows the GIF's name, one chip per WidgetSize and Add. Loading shows a label, and
 * any other state shows an error with Retry. Chips call viewModel.select, Add calls
 * AddGifActivity.handlePreviewAdd, and Retry reloads through loadPreviewData with
 * PreviewSource.RETRY.
 */
package fendedor.ios.widget.topwidgets.ui.activity.gif

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import preview.PreviewSource
import widget.enumeration.WidgetSize

/**
 * The GIF editor: the GIF's name, a chip per size and Add; otherwise the load's state, with
 * Retry where it failed.
 */
@Composable
fun AddGifContent(activity: AddGifActivity) {
    val viewModel = activity.viewModel
    val state by viewModel.state.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Binding to s gives a local value that smart casts can use, which the delegated state
        // property cannot.
        when (val s = state) {
            is GifViewModel.PreviewItem -> {
                Text(s.gif.name)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The highlighted chip is the size equal to the item's size; select changes it
                    // only while a PreviewItem is shown.
                    WidgetSize.entries.forEach { size ->
                        FilterChip(selected = size == s.size, onClick = { viewModel.select(size) }, label = { Text(size.label) })
                    }
                }
                Button(onClick = { AddGifActivity.handlePreviewAdd(activity, s) }) { Text("Add") }
            }
            GifViewModel.Loading -> Text("Loading")
            else -> {
                // Offline gets its own text; TimedOut, Failed and any other state share the
                // not-available text.
                Text(if (s is GifViewModel.Offline) "No network" else "GIF not available")
                Button(onClick = { AddGifActivity.loadPreviewData(PreviewSource.RETRY, activity) }) { Text("Retry") }
            }
        }
    }
}
