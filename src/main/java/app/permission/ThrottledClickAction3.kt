/*
 * Click action that, when enabled, reports false, runs onClick, and launches a coroutine that
 * reports true after delayMillis.
 */
package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThrottledClickAction3(
    private val delayMillis: Long,
    private val onClick: () -> Unit,
    private val onResult: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        // enabled is fixed when the object is built; when it is false, the click is dropped
        // without calling onClick.
        if (enabled) {
            onResult(false)
            onClick()
            scope.launch { throttleFirstClickContinuation(delayMillis, onResult) }
        }
    }
}
