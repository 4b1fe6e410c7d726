/*
 * When enabled, calls onDismiss(false) and onSuccess(item), then launches a coroutine that calls
 * onDismiss(true) after delayMillis.
 */
package app.theme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThrottledDismissAction(
    private val isEnabled: Boolean,
    private val onDismiss: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val onSuccess: (WidgetState) -> Unit,
    private val item: WidgetState
) : Function0<Unit> {
    override fun invoke() {
        // isEnabled is captured at construction, so calling onDismiss(false) does not change it
        // for this instance.
        if (isEnabled) {
            onDismiss.invoke(false)
            onSuccess.invoke(item)
            // re-enables the click after the delay
            scope.launch(block = ThrottleFirstClickCoroutine2(delayMillis, onDismiss))
        }
    }
}
