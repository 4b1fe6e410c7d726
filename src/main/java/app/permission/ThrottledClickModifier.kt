/*
 * Makes a modifier clickable and passes each click to ThrottledClickAction3 with a 300 ms delay,
 * the caller's onClick, a remembered enabled flag with its setter as onResult, and a
 * composition-bound scope. clickable itself is always enabled, so the action handles any blocking
 * of repeat taps.
 */
package app.permission

import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

class ThrottledClickModifier(private val onClick: () -> Unit) {
    fun apply(modifier: Modifier): Modifier = modifier.composed {
        val coroutineScope = rememberCoroutineScope()
        val (enabled, setEnabled) = remember { mutableStateOf(true) }
        
        clickable(enabled = true,
            onClick = ThrottledClickAction3(
                delayMillis = 300L,
                onClick = onClick,
                onResult = setEnabled,
                scope = coroutineScope,
                enabled = enabled
            ))
        
    }
}
