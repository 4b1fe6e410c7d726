/*
 * Wraps a widget row in a Compose clickable whose handler is a ThrottledClickAction, built from a
 * remembered enabled flag, its setter, a composition-scoped coroutine scope and a 300 ms interval.
 */
package app.theme

import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import widget.WidgetCell
import widget.enumeration.WidgetType

fun Modifier.clickableCell(
    onClick: (WidgetType, Int, Int) -> Unit,
    content: WidgetCell.Row3
): Modifier = composed {
    val scope = rememberCoroutineScope()
    val enabledState = remember { mutableStateOf(true) }
    // Destructuring reads the flag during composition, so each setEnabled call recomposes this
    // block and builds a fresh action carrying the new value.
    val (enabled, setEnabled) = enabledState
    clickable(
        enabled = true,
        onClickLabel = null,
        role = null,
        onClick = ThrottledClickAction(enabled, setEnabled, scope, 300L, onClick, content)
    )
}
