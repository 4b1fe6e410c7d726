/*
 * Acts on a click only while expanded is true. It first calls onToggle(false), then flips
 * expandedState. It then launches ThrottleClickCoroutine4, which calls onToggle(true) after
 * delayMillis. A caller passing a setter for expanded gets a click gate that reopens after the
 * delay.
 */
package app.permission

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ToggleClickAction(
    val expanded: Boolean,
    val onToggle: (Boolean) -> Unit,
    val scope: CoroutineScope,
    val delayMillis: Long,
    val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (expanded) {
            onToggle(false)
            expandedState.value = !expandedState.value
            scope.launch {
                ThrottleClickCoroutine4(delayMillis, onToggle)
            }
        }
    }
}
