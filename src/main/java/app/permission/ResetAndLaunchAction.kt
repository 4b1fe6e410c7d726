/*
 * Restarts the player held in state from position zero. The click is throttled: it reports false
 * first, then re-enables later through a launched coroutine.
 */
package app.permission

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResetAndLaunchAction(
    private val enabled: Boolean,
    private val onResult: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val state: MutableState<Player>
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            onResult(false)
            state.value.seekTo(0L)
            state.value.play()
            // After delayMillis the coroutine reports true; if scope is cancelled before then,
            // that report never happens.
            scope.launch { throttleFirstClickContinuation(delayMillis, onResult) }
        }
    }
}
