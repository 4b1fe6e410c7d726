/*
 * Composable wrapper that renders BottomBar with the stored label as the selected route and
 * forwards each selection to onSelect.
 */
package app.activity.coroutines

import androidx.compose.runtime.Composable
import fendedor.ios.widget.topwidgets.ui.activity.main.BottomBar

class BottomBarContent(private val label: String, private val onSelect: (String) -> Unit) {
    @Composable
    operator fun invoke() {
        BottomBar(
            selectedRoute = label,
            onSelect = onSelect,
        )
    }
}
