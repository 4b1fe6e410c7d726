/*
 * Uses the same gating as the index action but delivers the stored PhotoItem.
 */
package app.photo.ui

import b9.launch
import model.PhotoItem
import kotlinx.coroutines.CoroutineScope

class ThrottledClickActionAlt(
    private val enabled: Boolean,
    private val callback: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val onThrottled: (PhotoItem) -> Unit,
    private val thumbnail: PhotoItem
) : Function0<Unit> {
    override fun invoke() {
        if (enabled) {
            callback(false)
            onThrottled(thumbnail)
            // If the passed scope is cancelled before the delay ends, the flag stays false.
            scope.launch {
                throttleFirstClickDelayAlt(delayMillis, callback)
            }
        }
    }
}
