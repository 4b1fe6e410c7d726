/*
 * Builds a clickable for one segment whose own state briefly disables it after a click. It does
 * this through a DelayedToggleAction that is rebuilt on each recomposition.
 */
package app.widget2

import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

class ToggleClickModifier(
    private val enabled: Boolean,
    private val onClick: (Int) -> Unit,
    private val index: Int
) {
    /**
     * composed gives each modified element its own remembered state and coroutine scope. The
     * constructor's enabled controls whether the segment is clickable at all, while enabledState
     * blocks repeat taps.
     */
    fun apply(modifier: Modifier): Modifier = modifier.composed {
        val scope = rememberCoroutineScope()
        val (enabledState, setEnabledState) = remember { mutableStateOf(true) }
        val action = DelayedToggleAction(enabledState, setEnabledState, scope, 300L, onClick, index)
        clickable(enabled = enabled, onClick = action)
    }
}
