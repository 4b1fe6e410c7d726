/*
 * Works like `LanguageClickAction` but runs a plain `onClick` with no analytics. It clears the
 * flag first and relies on `ThrottleFirstClickTimer` to set it back.
 */
package app.settings.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThrottledClickAction(
    private val delayMillis: Long,
    private val onClick: () -> Unit,
    private val setChecked: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val enabled: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            // The flag is cleared before `onClick` so that a rebuilt action sees it as disabled
            // during the delay.
            setChecked(false)
            onClick()
            val observer = ThrottleFirstClickTimer(delayMillis, setChecked)
            scope.launch { observer.run() }
        }
    }
}
