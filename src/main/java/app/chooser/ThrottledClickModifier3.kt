/*
 * Adds a click handler that accepts one click and then ignores clicks for 300 ms, keeping the
 * enabled flag in remembered Compose state.
 */
package app.chooser

import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.throttleFirstClick(
    onClick: (String) -> Unit
) = composed {
    val scope = rememberCoroutineScope()
    var enabled by remember { mutableStateOf(true) }

    // Changing enabled recomposes and rebuilds the handler with the new flag, which is how the
    // throttle works; clickable itself stays enabled, and the coroutines run in the remembered
    // scope.
    clickable(
        enabled = true,
        onClick = ThrottleClickAction2(
            enabled = enabled,
            onDisabled = { enabled = it },
            scope = scope,
            delayMillis = 300L,
            onClick = onClick,
        )
    )
}
