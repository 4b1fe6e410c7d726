/*
 * Makes the receiver clickable with a remembered enabled flag. A click that finds the flag true
 * clears it, passes the index to the callback and starts a 300 ms coroutine that sets the flag
 * back.
 */
package app.photo.ui

import O3.mutableStateOf
import Q.remember
import Q.rememberCoroutineScope
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Clickable that ignores further clicks for 300 ms after one went through
@Composable
fun Modifier.clickThrottleModifier(index: Int, callback: (Int) -> Unit): Modifier {
    val scope = rememberCoroutineScope()
    // Reading the flag here makes a change recompose, which rebuilds the action with the new
    // value.
    val (enabled, setEnabled) = remember { mutableStateOf(true) }
    val clickableModifier = clickable(
        enabled = true,
        onClickLabel = null,
        role = null,
        onClick = ThrottledClickAction(
            enabled = enabled,
            callback = setEnabled,
            scope = scope,
            delayMillis = 300L,
            onThrottled = callback,
            index = index
        )
    )
    return clickableModifier
}
