/*
 * A click handler that acts only when the enabled value captured at construction is true.
 */
package app.photo.ui

import b9.launch
import kotlinx.coroutines.CoroutineScope

    class ThrottledClickAction(
        private val enabled: Boolean,
        private val callback: (Boolean) -> Unit,
        private val scope: CoroutineScope,
        private val delayMillis: Long,
        private val onThrottled: (Int) -> Unit,
        private val index: Int
    ) : Function0<Unit> {
        override fun invoke() {
            if (enabled) {
                // Disabling comes first, so once recomposition runs, further taps within the delay
                // are ignored. For example, with 300 ms a second tap at 100 ms does nothing.
                callback(false)
                onThrottled(index)
                scope.launch {
                    throttleFirstClickDelay(delayMillis, callback)
                }
            }
        }
    }
