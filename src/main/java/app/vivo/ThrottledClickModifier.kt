/*
 * Makes an element clickable with no indication, accepting a click only while a remembered flag is
 * true and then blocking further clicks for 300 ms through ThrottleClickAction.
 */
package app.vivo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.throttledClick(
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit
): Modifier = composed {
    val scope = rememberCoroutineScope()
    // The flag is remembered per composed call site; reading .value below during composition makes
    // each change rebuild action with the new snapshot.
    val enabledState = remember { mutableStateOf(true) }
    val delayClick = 300L
    val action = ThrottleClickAction(
        delayClick = delayClick,
        onClick = onClick,
        onEnabledChanged = { enabledState.value = it },
        scope = scope,
        enabled = enabledState.value
    )
    // clickable itself always stays enabled, and the gating happens inside action.
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = true,
        onClick = action
    )
}
