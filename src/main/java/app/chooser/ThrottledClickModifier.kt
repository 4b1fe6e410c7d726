/*
 * Wraps a modifier so onClick fires once, after which further clicks are ignored until a coroutine
 * reopens the gate.
 */
package app.chooser

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 点击后在 300 毫秒内忽略后续点击
class ThrottledClickModifier(private val onClick: () -> Unit) {
    @Composable
    operator fun Modifier.invoke(): Modifier {
        val coroutineScope = rememberCoroutineScope()
        // Remembered so the flag survives recomposition.
        val (enabled, setEnabled) = remember { mutableStateOf(true) }
        return this.clickable(onClick = {
            if (enabled) {
                // Example: clicks at 0 and 100 ms run onClick once, and a click at 350 ms runs it
                // again.
                setEnabled(false)
                onClick()
                coroutineScope.launch {
                    delay(300L)
                    setEnabled(true)
                }
            }
        })
    }
}
