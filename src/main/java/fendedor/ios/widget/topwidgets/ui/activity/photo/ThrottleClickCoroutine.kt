/*
 * Waits throttleTime milliseconds, then reports true to onEnabledChanged to re-enable clicks.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import kotlinx.coroutines.delay

suspend fun throttleClickCoroutine(
    throttleTime: Long,
    onEnabledChanged: (Boolean) -> Unit
) {
    delay(throttleTime)
    onEnabledChanged(true)
}
