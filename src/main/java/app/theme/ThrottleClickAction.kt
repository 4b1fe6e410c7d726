/*
 * Runs only if the condition captured at construction is true. It clears the clickable flag
 * through onClick(false) and passes item to callBack. It then launches a coroutine in scope that
 * restores the flag after clickDelay milliseconds.
 */
package app.theme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ThrottleClickAction(
    private val condition: Boolean,
    private val onClick: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val clickDelay: Long,
    private val callBack: (WidgetState) -> Unit,
    private val item: WidgetState
) : () -> Unit {
    override fun invoke() : Unit {
        if (condition) {
            onClick(false)
            callBack(item)
            scope.launch {
                throttleFirstClickSuspend(clickDelay, onClick)
            }
        }
    }
}
