/*
 * Stores a widget type, size and style and passes them to the action when invoke runs.
 */
package app.theme

import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.StyleOption

internal class TrackedActionInvoker(
    private val action: (WidgetType, WidgetSize, StyleOption) -> Unit,
    private val type: WidgetType,
    private val size: WidgetSize,
    private val style: StyleOption
) {
    fun invoke() {
        action.invoke(type, size, style)
    }
}
