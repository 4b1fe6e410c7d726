package app.theme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Re-enables clicks once the throttle delay has passed. */
class ThrottleResetTask(
    val delayMillis: Long,
    val setEnabled: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay is cancellable. If the scope is cancelled before it ends, setEnabled(true) never
        // runs and clicks stay disabled.
        delay(delayMillis)
        setEnabled(true)
    }
}

/** Re-enables tab clicks once the throttle delay has passed. */
class TabThrottleResetTask(
    val delayMillis: Long,
    val setEnabled: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        setEnabled(true)
    }
}

/** Re-enables item clicks once the throttle delay has passed. */
class ItemThrottleResetTask(
    val delayMillis: Long,
    val setEnabled: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        setEnabled(true)
    }
}
