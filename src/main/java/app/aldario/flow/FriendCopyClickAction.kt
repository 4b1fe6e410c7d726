/*
 * Handles one friend-list copy tap: it closes the tap gate, logs the click, copies the user id and
 * shows a success toast when a share code exists, then reopens the gate after delayMillis.
 */
package app.aldario.flow

import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioUiState
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.ShowSuccessToastJob
import app.widget2.WidgetSnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.content.Context
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.buildAnnotatedString
import analytics.Analytics

data class FriendCopyClickAction(
    private val enabled: Boolean,
    private val onDisable: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val shareSender: ClipboardManager,
    private val actionScope: CoroutineScope,
    private val friendState: State<AldaRioUiState>,
    private val userId: String,
    private val repository: WidgetSnackbarHostState,
    private val context: Context,
) : Function0<Unit> {
    override fun invoke() {
        // enabled is a snapshot taken when this object is built, so closing the gate only takes
        // effect once a new instance is built.
        if (!enabled) return
        onDisable(false)
        Analytics.logEvent("distance_friendlist_copy_click", null)
        if (!friendState.value.shareCode.isNullOrEmpty()) {
            shareSender.setText(buildAnnotatedString { append(userId) })
            actionScope.launch(block = ShowSuccessToastJob(context, repository))
        }
        // This is reached even when the share code is null or empty, so the gate reopens after
        // delayMillis unless scope is cancelled first.
        scope.launch {
            delay(delayMillis)
            onDisable(true)
        }
    }
}
