/*
 * Click handler that throttles a friend action. When enabled, it turns itself off through
 * onEnabledChanged(false), runs a RemoveFriendAction through navigator, and launches a coroutine
 * that sets the flag back to true after delayMillis. enabled is captured when the handler is
 * built, so the caller must rebuild this handler to see the new flag.
 */
package app.aldario.flow

import app.click.OneClickWrapper
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.RemoveFriendAction
import dto.UserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThrottledToggleAction(
    private val enabled: Boolean,
    private val onEnabledChanged: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val navigator: OneClickWrapper,
    private val screenState: AldaRioViewModel,
    private val item: UserData,
    private val onSelected: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!enabled) return

        onEnabledChanged(false)
        val action = RemoveFriendAction(screenState, item, onSelected)
        navigator.perform(action, true)

        // Re-enable clicks once the throttle delay has passed
        scope.launch {
            ThrottleFirstClick(delayMillis, onEnabledChanged)()
        }
    }
}
