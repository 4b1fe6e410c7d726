/*
 * Wraps onClick in a click guard: when allowClick is true, it blocks clicks, runs onClick, and
 * re-enables clicks after disableTime milliseconds.
 */
package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun ThrottledClickAction(
    disableTime: Long, onUpdateAllowClick: (Boolean) -> Unit, coroutineScope: CoroutineScope,
    allowClick: Boolean, onClick: () -> Unit,
): () -> Unit =
    {
        if (allowClick) {
            onUpdateAllowClick(false)
            onClick()
            coroutineScope.launch {
                ThrottledClickDelayCoroutine(
                    disableTime,
                    onUpdateAllowClick,
                )
            }
        }
    }
