/*
 * Waits delayMillis, then calls setEnabled(true), ending the lockout that FriendsMaskClickModifier
 * starts after each handled click.
 */
package app.distance.mask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ThrottleFirstClickCoroutine2(
    private val delayMillis: Long,
    private val setEnabled: (Boolean) -> Unit
) {
    // Re-enables clicking once the delay has passed.
    suspend fun run(scope: CoroutineScope) {
        delay(delayMillis)
        setEnabled(true)
    }
}
