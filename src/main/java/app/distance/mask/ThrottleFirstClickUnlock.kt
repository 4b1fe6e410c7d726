/*
 * Same disable, wrap and re-enable sequence as the lock variant, but onClick is wrapped in
 * NavigateUpHandler before it goes to the throttler.
 */
package app.distance.mask

import click.OneClickWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThrottleFirstClickUnlock(
    private val enabled: Boolean,
    private val onToggle: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val throttler: OneClickWrapper,
    private val onClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        if (enabled) {
            onToggle(false)

            throttler.wrap(NavigateUpHandler(onClick), true)

            // Re-enable clicks once the throttle window has passed
            scope.launch {
                // A delayMillis of zero or less lets delay return at once, so true is reported
                // almost immediately.
                delay(delayMillis)
                onToggle(true)
            }
        }
    }
}
