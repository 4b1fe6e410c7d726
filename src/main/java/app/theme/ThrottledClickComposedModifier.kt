/*
 * Makes an element clickable with a 300 ms throttle, building a ThrottledClickAction on every
 * click from remembered enabled state and a composition-bound coroutine scope.
 */
package app.theme

import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.theme.WidgetState

fun Modifier.throttledClickComposed(onClick: (state: WidgetState) -> Unit, state: WidgetState): Modifier = composed {
    val coroutineScope = rememberCoroutineScope()
    val (clickEnabled, setClickEnabled) = remember { mutableStateOf(true) }
    clickable(true) {
        // Built per click so it receives the clickEnabled value seen by the latest composition.
        ThrottledClickAction(clickEnabled, setClickEnabled, coroutineScope, 300L, onClick, state)()
    }
}
