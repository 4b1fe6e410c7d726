/*
 * Returns the given modifier with a click handler that sends the second widget of a Row2 cell to
 * content as type, size and style. It then blocks repeat clicks for 300 ms through a remembered
 * boolean. The cooldown coroutine runs in the composition's scope, so it ends when the composable
 * leaves.
 */
package app.theme

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import widget.WidgetCell
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType

class ThemeCardClickModifier2(
    private val content: (WidgetType, WidgetSize, Any?) -> Unit,
    private val state: WidgetCell.Row2
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val scope = rememberCoroutineScope()
        val (enabled, setEnabled) = remember { mutableStateOf(true) }
        // The clickable modifier is always enabled, so the node keeps its click semantics while
        // the remembered flag drops clicks during the cooldown.
        return modifier.clickable(enabled = true) {
            if (enabled) {
                // Disable the button temporarily
                setEnabled(false)

                // Perform button action
                content(state.myWidgetDto2.type, state.myWidgetDto2.size, state.myWidgetDto2.style)

                // Start a coroutine to re-enable the button after a delay
                scope.launch {
                    // Re-enabling happens only if the scope is still active after the delay; a
                    // cancelled scope leaves the flag false.
                    delay(300)
                    setEnabled(true)
                }
            }
        }
    }
}
