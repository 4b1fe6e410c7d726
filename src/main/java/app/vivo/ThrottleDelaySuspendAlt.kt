/*
 * Re-enable step for ThrottleEnabledAlt: wait delayClick ms, then call onEnableChanged(true).
 */
package app.vivo

import kotlinx.coroutines.delay

suspend fun throttleDelaySuspendAlt(
    delayClick: Long,
    onEnableChanged: (Boolean) -> Unit
) {
    delay(delayClick)
    onEnableChanged(true)
}
