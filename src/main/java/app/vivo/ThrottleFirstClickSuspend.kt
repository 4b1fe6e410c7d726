/*
 * After delayClick ms, calls onEnableChanged(true); ThrottleClickAction launches it after each
 * accepted click.
 */
package app.vivo

import kotlinx.coroutines.delay

suspend fun throttleFirstClickSuspend(
    delayClick: Long,
    onEnableChanged: (Boolean) -> Unit
) {
    delay(delayClick)
    onEnableChanged(true)
}
