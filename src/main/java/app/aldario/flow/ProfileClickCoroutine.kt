package app.aldario.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Re-enables clicks once the throttle delay has passed.
 */
class ProfileClickCoroutine(
    private val delayTimeMillis: Long,
    private val onClick: (clicked: Boolean) -> Unit
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Passing true re-enables clicking once delayTimeMillis has passed.
        delay(delayTimeMillis)
        onClick(true)
    }

}
