package app.theme

import widget.WidgetCell
import widget.enumeration.WidgetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * enabled is a snapshot taken when this action is built, not a live read of the state.
 */
class ThrottledClickAction2(
    private val enabled: Boolean,
    private val setEnabled: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val throttleMillis: Long,
    private val onClick: (WidgetType, Int, Int) -> Unit,
    private val content: WidgetCell
) : () -> Unit {
    override fun invoke() {

        // üö´ si est√° disabled no hacemos nada
        if (!enabled) return

        // Disabling before onClick means rebuilt actions see false and drop clicks until the delay
        // ends.
        setEnabled(false)

        // ‚ö° ejecuta inmediatamente
        val widget = (content as WidgetCell.Row3).widget
        // content must be a Row3; the cast above throws otherwise.
        onClick(widget.type, widget.size, widget.position)

        // üîÑ lanza coroutine en el scope externo
        scope.launch {
            throttleClickCoroutine4(throttleMillis, setEnabled)
        }
    }
}
