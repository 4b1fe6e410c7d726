/*
 * Builds a clickable modifier for a language row that throttles taps: a remembered flag gates
 * clicks, and a coroutine from the composition's scope resets it after 300 ms.
 */
package app.widget2

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import language.AppLanguage

class SnackbarClickableModifier(
    private val first: Pair<String, AppLanguage?>,
    private val second: MutableState<AppLanguage?>
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The scope is tied to this composition, so a pending reset is cancelled if the row leaves
        // it.
        val scope = rememberCoroutineScope()

        // Cleared on click and set again after 300 ms, so rapid repeated clicks are ignored.
        val isAvailable = remember { mutableStateOf(true) }
        val canClick = isAvailable.component1()
        val setAvailable = isAvailable.component2()

        return modifier.clickable(
            enabled = true,
            onClick = SnackbarClickHandler(canClick, setAvailable, scope, 300L, first, second)
        )
    }
}
