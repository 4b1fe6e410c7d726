/*
 * A throttled click modifier that lets the caller pass the interaction source, indication and
 * semantic role, and gates clicks through ThrottleEnabledAction.
 */
package app.vivo

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

/**
 * A null indication draws no press feedback, and role defaults to null.
 */
fun Modifier.throttledIndication(
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = composed {
    // The scope is tied to this composition, so leaving the composition cancels any pending
    // re-enable.
    val scope = rememberCoroutineScope()
    val enabledState = remember { mutableStateOf(true) }
    val delayClick = 300L
    val action = ThrottleEnabledAction(
        delayClick = delayClick,
        onClick = onClick,
        onEnabledChanged = { enabledState.value = it },
        scope = scope,
        enabled = enabledState.value
    )
    // Because clickable stays enabled, the interaction source still sees presses while the action
    // ignores them.
    clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = true,
        onClickLabel = null,
        role = role,
        onClick = action
    )
}
