/*
 * Generic throttled clickable: a tap passes target to action, then further taps are blocked until
 * a coroutine turns the flag back on 300 ms later.
 */
package app.aldario.flow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Handles one click, then ignores clicks until 300 ms have passed.
fun <T> Modifier.throttleClick(
    interactionSource: MutableInteractionSource,
    target: T,
    action: (T) -> Unit
): Modifier = composed {
    val scope = rememberCoroutineScope()
    var isActionEnabled by remember { mutableStateOf(true) }
    // This is a snapshot read during composition; the click lambda checks this copy, which is
    // refreshed when a flag change triggers recomposition.
    val enabled = isActionEnabled
    this.clickable(
        interactionSource = interactionSource,
        indication = null
    ) {
        if (!enabled) return@clickable
        isActionEnabled = false
        // action runs after the flag is cleared, so if it throws, the re-enable is never launched
        // and taps stay blocked.
        action(target)
        scope.launch {
            delay(300L)
            isActionEnabled = true
        }
    }
}
