/*
 * Click handler gated by the enabled value it was built with; when that value is false, invoke
 * does nothing.
 */
package app.theme

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThrottledClickAction3(
    private val delayMillis: Long,
    private val onClick: () -> Unit,
    private val setEnabled: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val enabled: Boolean
) : Lambda<Unit>(0), () -> Unit {
    public override fun invoke() {
        if (enabled) {
            // The state is set to false before onClick runs, and only the launched coroutine sets
            // it back.
            setEnabled(false)
            onClick.invoke()
            // Clicks are allowed again once the delay has passed.
            scope.launch(block = ThrottleClickCoroutine5(delayMillis, setEnabled))
        }
    }
}
