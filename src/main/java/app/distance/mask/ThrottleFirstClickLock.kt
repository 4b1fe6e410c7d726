/*
 * When enabled, a click reports false through onToggle, passes onClick wrapped in
 * DeleteOkClickHandler to the throttler, then launches a coroutine in scope that reports true
 * after delayMillis.
 */
package app.distance.mask

import click.OneClickWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThrottleFirstClickLock(
    private val enabled: Boolean,
    private val onToggle: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val throttler: OneClickWrapper,
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // enabled is fixed at construction, so onToggle(false) by itself does not stop a second
        // invoke on this same instance.
        if (enabled) {
            onToggle(false)

            throttler.wrap(DeleteOkClickHandler(onClick), true)

            // Re-enable clicks once the throttle window has passed
            scope.launch {
                delay(delayMillis)
                onToggle(true)
            }
        }
    }

}
