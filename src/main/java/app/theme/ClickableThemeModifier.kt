/*
 * Makes a widget row clickable through ThrottledClickAction2. A click sends the row's widget type,
 * size and position to onClick, then further clicks are ignored until a launched coroutine
 * re-enables them after 300 ms.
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

fun Modifier.clickableTheme(
    onClick: (WidgetType, Int, Int) -> Unit,
    content: WidgetCell.Row3
): Modifier = composed {
    val scope = rememberCoroutineScope()
    val enabledState = remember { mutableStateOf(true) }
    val (enabled, setEnabled) = enabledState
    // The clickable itself stays enabled, and the throttling happens only inside the action, which
    // returns early while the flag is false.
    clickable(
        enabled = true,
        onClickLabel = null,
        role = null,
        onClick = ThrottledClickAction2(enabled, setEnabled, scope, 300L, onClick, content)
    )
}
