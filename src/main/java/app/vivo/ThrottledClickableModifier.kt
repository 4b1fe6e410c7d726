/*
 * Throttles clicks like throttledClick, but through ThrottleEnabledAlt and clickable's default
 * interaction source and indication.
 */
package app.vivo

import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.throttledClickable(
    onClick: () -> Unit
): Modifier = composed {
    val scope = rememberCoroutineScope()
    // A tap at 0 ms sets this to false; the recomposed action ignores taps until the 300 ms delay
    // sets it back to true.
    val enabledState = remember { mutableStateOf(true) }
    val delayClick = 300L
    val action = ThrottleEnabledAlt(
        delayClick = delayClick,
        onClick = onClick,
        onEnabledChanged = { enabledState.value = it },
        scope = scope,
        enabled = enabledState.value
    )
    clickable(
        enabled = true, onClickLabel = null, role = null, onClick = action
    )
}
