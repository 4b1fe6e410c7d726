/*
 * Handles a tap on the enter-code button. While clicks are enabled it disables them and logs the
 * click. It then opens the enter-friend-code drawer, or, when ten or more friends are already
 * listed, logs a failure and shows a warning toast. Either way it launches ThrottleClickCoroutine,
 * which waits delayTimeMillis and calls onToggle(true) so clicks work again.
 */
package app.aldario.flow

import analytics.Analytics
import android.content.Context
import androidx.compose.runtime.State
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioWarnToastAction
import app.widget2.WidgetSnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EnterCodeClickAction(
    private val isClickAble: Boolean,
    private val onToggle: (clicked: Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayTimeMillis: Long,
    private val viewModel: AldaRioViewModel,
    private val componentScope: CoroutineScope,
    private val uiState: State<AldaRioViewModel.AldaRioUiState>,
    private val snackbarHostState: WidgetSnackbarHostState,
    private val context: Context
): Function0<Unit> {
    override fun invoke() {
        // isClickAble is the value captured when this action was built, so a second tap handled
        // before recomposition still sees true.
        if(isClickAble) {
            onToggle(false)
            Analytics.log("distance_friendlist_enter_click", null)
            // A null friends list counts as zero. For example, 9 friends opens the drawer, while
            // 10 takes the full-list branch.
            if((uiState.value.friends?.size ?: 0) < 10) {
                viewModel.setDrawerType(AldaRioViewModel.BottomDrawerType.ENTER_FRIEND_CODE)
            }
            else{
                // friend list is full
                Analytics.log("distance_enter_fail", "self")
                componentScope.launch { AldaRioWarnToastAction(context, snackbarHostState)() }
            }
            // Runs after both branches so clicks come back after the delay; if scope is cancelled
            // during the delay, onToggle(true) is never called.
            scope.launch(
                block = ThrottleClickCoroutine(
                    delayTimeMillis = delayTimeMillis,
                    onClick = onToggle
                )
            )
        }
    }
}
