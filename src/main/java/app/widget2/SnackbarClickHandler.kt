/*
 * Click handler that, when clicking is allowed, blocks further clicks, selects the row's language
 * and schedules re-enabling after the throttle duration.
 */
package app.widget2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import language.AppLanguage

class SnackbarClickHandler(
    private val first: Boolean,
    private val second: (Boolean) -> Unit,
    private val third: CoroutineScope,
    private val duration: Long,
    private val item: Pair<String, AppLanguage?>,
    private val selection: MutableState<AppLanguage?>
) : () -> Unit {
    override fun invoke() {
        if (first) {
            // Disabling before the state write keeps later clicks ignored until the coroutine
            // restores availability.
            second(false)
            selection.value = item.second

            // Re-enables clicking once the throttle delay has passed.
            third.launch(block = ThrottleFirstClickCoroutine(duration, second))
        }
    }
}
