/*
 * Modifier that makes an element clickable and drops further clicks for 300 ms after each accepted
 * one.
 */
package app.permission

import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.throttleFirstClick(
    onClick: () -> Unit
): Modifier = composed {
    val scope = rememberCoroutineScope()
    // Read during composition, so each flip recomposes this block and rebuilds the click action
    // with the new flag.
    val enabled = remember { mutableStateOf(true) }
    val throttleMs = 300L

    // clickable stays enabled throughout; while throttled, the action itself simply ignores the
    // click.
    clickable(
        enabled = true,
        onClick = ThrottledClickAction3(
            enabled = enabled.value,
            onResult = { enabled.value = it },
            scope = scope,
            delayMillis = throttleMs,
            onClick = onClick
        )
    )
}
