/*
 * Wraps a click handler so that after one accepted click, further clicks are ignored until a
 * coroutine re-enables them 300 ms later.
 */
package app.permission

import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 클릭 후 300ms 동안 다시 클릭되지 않도록 막는다
inline fun Modifier.clickDebounce(crossinline onClick: () -> Unit): Modifier = composed {
    val coroutineScope = rememberCoroutineScope()
    // The flag is remembered per modifier instance, so it survives recomposition.
    val (isClickEnabled, setClickEnabled) = remember { mutableStateOf(true) }
    clickable(enabled = true) {
        if (isClickEnabled) {
            // The flag is cleared before onClick runs, so taps in the next 300 ms are dropped.
            setClickEnabled(false)
            onClick()
            coroutineScope.launch {
                delay(300L)
                setClickEnabled(true)
            }
        }
    }
}
