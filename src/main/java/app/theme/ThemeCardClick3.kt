/*
 * Click handler that acts only when enabled is true. It calls onChange(false), passes the first
 * widget of a Row3 cell to onPress, then calls onChange(true) after delayMillis in scope. The
 * guard reads the enabled value given at construction, not any later value set through onChange.
 */
package app.theme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import widget.WidgetCell
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType

class ThemeCardClick3(
    private val enabled: Boolean,
    private val onChange: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val onPress: (WidgetType, WidgetSize, Any?) -> Unit,
    private val state: WidgetCell
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            // Disable the button temporarily
            onChange(false)

            // Perform button action
            val widget = (state as WidgetCell.Row3).myWidgetDto1
            onPress(widget.type, widget.size, widget.style)

            // Start a coroutine to re-enable the button after a delay
            scope.launch {
                delay(delayMillis)
                onChange(true)
            }
        }
    }
}
