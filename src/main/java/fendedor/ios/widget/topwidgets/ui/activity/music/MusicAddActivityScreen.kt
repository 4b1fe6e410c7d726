/*
 * Draws the music widget editor from MusicViewModel's state: a title with the widget size's label
 * and one filter chip per MusicStyle entry. Tapping a chip calls setStyle, the state flow emits
 * the new UiState, and collectAsState recomposes so the selection moves to that chip.
 */
package fendedor.ios.widget.topwidgets.ui.activity.music

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import style.MusicStyle

/**
 * The music editor: the widget's size and a chip per style, the chosen one selected.
 */
@Composable
fun MusicAddActivityScreen(viewModel: MusicViewModel) {
    // Recomposes each time the view model replaces its UiState.
    val state by viewModel.state.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Music ${state.size.label}")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Chips follow the enum's declaration order, and exactly one is selected: the one
            // equal to state.style.
            MusicStyle.entries.forEach { style ->
                FilterChip(
                    selected = style == state.style,
                    onClick = { viewModel.setStyle(style) },
                    label = { Text(style.label()) },
                )
            }
        }
    }
}
