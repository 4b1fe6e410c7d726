/*
 * Wraps a click handler so that it runs once and then drops, rather than queues, any taps for the
 * next 300 ms, with separate state for each element.
 */
package app.permission

import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.launch

fun Modifier.throttledClickModifier2(
    onClick: () -> Unit
): Modifier = composed {
    val coroutineScope = rememberCoroutineScope()
    val (clickable, setClickable) = remember {
        mutableStateOf(true)
    }

    clickable(
        enabled = true,
        onClick = {
            // Further clicks are ignored until the delay has re-enabled them
            if (!clickable) return@clickable
            setClickable(false)
            onClick()
            coroutineScope.launch {
                // onClick runs before this re-enable is scheduled, so the 300 ms window starts
                // only after onClick returns.
                throttleClickRetryCoroutine(300, setClickable)
            }
        }
    )
}
