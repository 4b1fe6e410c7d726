/*
 * Click handler for the throttled modifier. Only when enabled is true, it turns clicks off through
 * onReset(false) and launches ThrottleFirstClickLambda to turn them back on after delayMillis.
 */
package app.photo.ui

import b9.CoroutineLauncher
import app.functional.Supplier
import pc.Lambda
import kotlinx.coroutines.CoroutineScope

/*
 * On click, disables clicks and launches the delayed re-enable.
 */
class ThrottleResetLambda(
    @JvmField val enabled: Boolean,
    @JvmField val onReset: (Boolean) -> Unit,
    @JvmField val scope: CoroutineScope,
    @JvmField val delayMillis: Long,
) : Lambda(0),
    Supplier<Unit> {
    override fun invoke2() {
        // enabled is captured at construction, so a click handled while it is false does nothing.
        if (enabled) {
            onReset(false)
            CoroutineLauncher.launch(scope, null, null, ThrottleFirstClickLambda(delayMillis, onReset), 3)
        }
    }

}
