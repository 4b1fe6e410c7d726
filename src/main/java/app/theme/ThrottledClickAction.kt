/*
 * Runs a click once, then disables clicks until a coroutine re-enables them after delayTime
 * milliseconds.
 */
package app.theme

import app.theme.WidgetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ThrottledClickAction(
    private val clickEnabled: Boolean,
    private val setClickEnabled: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayTime: Long,
    private val onFirstClick: (WidgetState) -> Unit,
    private val state: WidgetState
) {
    operator fun invoke() {
        // clickEnabled is a value captured at construction, so each click needs a freshly built
        // instance.
        if (clickEnabled) {
            setClickEnabled(false)
            onFirstClick(state)
            scope.launch {
                ThrottleFirstClickCoroutine(delayTime, setClickEnabled).run()
            }
        }
    }
}
