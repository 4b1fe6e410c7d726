package app.photo.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/*
 * Waits for the throttle delay, then enables clicks again.
 */
class ThrottleFirstClickLambda(
    @JvmField val delayMillis: Long,
    @JvmField val onClick: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * onClick(true) runs only after the full delay has elapsed.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        delay(delayMillis)
        onClick(true)
    }
}
