/*
 * Handles one friend-list delete tap. If enabled, it closes the gate, logs the click, asks the
 * view model to show the delete sheet, and reopens the gate after delayMillis.
 */
package app.aldario.flow

import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import analytics.Analytics

data class FriendDeleteClickAction(
    private val enabled: Boolean,
    private val onDisable: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val screen: AldaRioViewModel,
) : Function0<Unit> {
    override fun invoke() {
        if (!enabled) return
        onDisable(false)
        Analytics.logEvent("distance_friendlist_delete_click", null)
        // This only switches the sheet kind to DELETE; nothing is removed here.
        screen.setSheetKind(AldaRioUiState.SheetKind.DELETE)
        scope.launch {
            delay(delayMillis)
            onDisable(true)
        }
    }
}
