/*
 * Builds a click handler that, when enabled, turns itself off, runs onClick, and then re-enables
 * clicks in a coroutine launched in this scope once throttleTime has passed.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.throttleFirstClickAction(
        enabled: Boolean,
        onEnabledChanged: (Boolean) -> Unit,
        throttleTime: Long,
        onClick: () -> Unit
): () -> Unit {
        return {
                // The enabled value is captured when the handler is built, so repeated taps are
                // blocked only after the caller builds it again with the new value.
                if (enabled) {
                        onEnabledChanged(false)
                        onClick()
                        launch {
                                throttleClickCoroutine(throttleTime, onEnabledChanged)
                        }
                }
        }
}
