/*
 * Modifier that accepts a click, then ignores clicks for 300 ms, drawing no ripple.
 */
package app.chooser

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager

fun Modifier.throttleFirstClick(
    interactionSource: MutableInteractionSource,
    focusManager: FocusManager
): Modifier = composed {
    val scope = rememberCoroutineScope()
    // Destructuring yields the state's value and setter; a click sets it false, recomposition
    // builds a new ClickGuardAction with that value, and the delayed setter restores true.
    val (enabled, onClick) = remember { mutableStateOf(true) }
    val throttleMillis = 300L

    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = ClickGuardAction(enabled, onClick, scope, throttleMillis, focusManager)
    )
}
