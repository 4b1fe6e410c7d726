/*
 * Shows the widget list from the UI state in SizedThemeGrid, passing taps and picks on to the two
 * callbacks given at construction.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class SyneNoGridContent(
    private val state: SyneNoViewModel.UiState,
    private val onSelected: (SetupItem) -> Unit,
    private val onPicked: (SetupItem) -> Unit,
) {

    @Composable
    operator fun invoke(modifier: Modifier) {
        // isSelected is a bound reference to widgetMatches on the state captured when this object
        // was built. The lambdas forward each item unchanged.
        SizedThemeGrid(
            items = state.widgetList,
            isSelected = state::widgetMatches,
            onSelected = { onSelected(it) },
            onPicked = { onPicked(it) }
        )
    }
}
