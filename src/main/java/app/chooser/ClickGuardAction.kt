/*
 * Click handler that ignores clicks while disabled: an accepted click calls onClick(false), clears
 * focus, then launches ThrottleClickContinuation to re-enable clicks after throttleMillis.
 */
package app.chooser

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClickGuardAction(
    private val enabled: Boolean,
    private val onClick: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val throttleMillis: Long,
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            onClick(false)
            focusManager.clearFocus(false)
            scope.launch {
                ThrottleClickContinuation(throttleMillis, onClick)
            }
        }
    }
}
