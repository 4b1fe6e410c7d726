/*
 * A click action that, when built enabled, reports disabled and then re-enables after delayMillis
 * in scope; when built disabled, it does nothing.
 */
package ad.banner.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class ThrottledClickAction(
    private val enabled: Boolean,
    private val onEnable: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            onEnable(false)
            scope.launch {
                delay(delayMillis)
                onEnable(true)
            }
        }
    }
}
