/*
 * Builds a Modifier extension that makes an element clickable with no indication and ignores
 * clicks for 300 ms after one is accepted. A remembered boolean state gates the clicks. The click
 * handler clears it, and a coroutine from the composition scope sets it back after the delay.
 */
package app.widget2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThrottleFirstClickModifier(val interactionSource: MutableInteractionSource) {
    @Composable
    operator fun Modifier.invoke(): Modifier {
        val scope = rememberCoroutineScope()

        val clickable = remember {
            mutableStateOf(true)
        }
        // This value is read during composition, so onClick sees the value captured at the latest
        // recomposition rather than reading the state live.
        val clickableState = clickable.value
        val setClicked = { value: Boolean ->
            clickable.value = value
        }

        return this.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                if (clickableState) {
                    setClicked(false)
                    scope.launch {
                        delay(300L) // 300 毫秒内不可反复点击
                        setClicked(true)
                    }
                }
            }
        )
    }
}
