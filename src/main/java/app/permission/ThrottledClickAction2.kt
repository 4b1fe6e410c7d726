/*
 * Throttles a click: when the captured enabled flag is true it disables the button, runs the
 * action, then re-enables it after clickInterval milliseconds in the given scope.
 */
package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThrottledClickAction2(
    private val clickInterval: Long,
    private val action: () -> Unit,
    private val setButtonEnabled: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val isButtonEnabled: Boolean
) : () -> Unit {

    /**
     * isButtonEnabled is a value fixed at construction, not read live. If action throws, the
     * re-enable coroutine is never launched; if scope is cancelled during the delay, the button
     * stays disabled.
     */
    override fun invoke() {
        if (isButtonEnabled) {
            setButtonEnabled(false)
            action()

            scope.launch {
                delay(clickInterval)
                setButtonEnabled(true)
            }
        }
    }
}
