/*
 * Click modifier that calls onClick with the given state at most once per 300 ms window.
 */
package app.theme

import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.theme.WidgetState
import kotlinx.coroutines.launch

fun Modifier.throttledClick(
    onClick: (state: WidgetState) -> Unit,
    state: WidgetState
): Modifier = composed {
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the flag survives recomposition; it starts true, so the first tap always goes
    // through.
    val (clickEnabled, setClickEnabled) = remember { mutableStateOf(true) }
    clickable(true) {
        if (clickEnabled) {
            setClickEnabled(false)
            onClick(state)
            coroutineScope.launch {
                // Example: a tap at 0 ms fires and disables clicks; taps before 300 ms are
                // dropped; the flag then flips back to true.
                ThrottleFirstClickCoroutine(300L, setClickEnabled).run()
            }
        }
    }
}
