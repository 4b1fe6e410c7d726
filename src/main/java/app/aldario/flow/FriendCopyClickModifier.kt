/*
 * Connects the copy tap to Compose. The modifier keeps an enabled flag in remembered state, builds
 * a FriendCopyClickAction from it on each composition, and routes clickable taps to it with no
 * visual indication.
 */
package app.aldario.flow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ClipboardManager
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioUiState
import app.widget2.WidgetSnackbarHostState
import kotlinx.coroutines.CoroutineScope
import android.content.Context

// Copy click that is ignored for 300 ms after a handled one.
fun Modifier.copyThrottleClick(
    interactionSource: MutableInteractionSource,
    shareSender: ClipboardManager,
    actionScope: CoroutineScope,
    friendState: State<AldaRioUiState>,
    userId: String,
    repository: WidgetSnackbarHostState,
    context: Context,
): Modifier = composed {
    // This is the scope for the 300 ms re-enable coroutine, and it is tied to this modifier's
    // place in composition.
    val clickJob = rememberCoroutineScope()
    // Reading this flag inside composed makes the block recompose when the flag flips, so a fresh
    // action carries the new value.
    var isActionEnabled by remember { mutableStateOf(true) }
    var copyClickAction = FriendCopyClickAction(
        enabled = isActionEnabled,
        onDisable = { isActionEnabled = it },
        scope = clickJob,
        delayMillis = 300L,
        shareSender = shareSender,
        actionScope = actionScope,
        friendState = friendState,
        userId = userId,
        repository = repository,
        context = context
    )
    this.clickable(
        interactionSource = interactionSource,
        indication = null
    ) {
        // Example: a tap at 0 ms sets the flag to false. After recomposition, a tap at 100 ms is
        // dropped, and at 300 ms the flag returns to true.
        copyClickAction()
    }
}
