/*
 * On click, a new ThrottledClickAction is built from the current flag, its setter, a coroutine
 * scope, a 300 ms delay, the callback and the WidgetState.
 */
package app.theme

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

// Body of a composed modifier: a click is accepted only while the remembered flag is set.
internal class ThrottledClickableWithState(
    private val onThrottledClick: (WidgetState) -> Unit,
    private val clickCallback: WidgetState
) {
    @Composable
    operator fun invoke(
        p1: Modifier,
    ): Modifier {
        val scope = rememberCoroutineScope()
        val (isClickable, setClickable) = remember { mutableStateOf(true) }

        // The flag value is read during composition. Clearing it triggers recomposition, so later
        // taps use false until the 300 ms coroutine sets it to true again. For example, a tap at 0
        // ms runs the callback, a tap at 100 ms does nothing, and a tap at 400 ms runs it again.
        return p1.clickable(
            enabled = true,
            onClick = { ThrottledClickAction(isClickable, setClickable,
                scope,
                300L,
                onThrottledClick
            ,clickCallback)() }
        )
    }
}
