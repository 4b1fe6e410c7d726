/*
 * Handles the Boolean result of a friend-code check. It records the result in the view model,
 * hides the enter-code dialog and asks for the friend list to be refreshed. If the list held in
 * state then has exactly 10 entries, it logs a failed-entry event and launches a warning toast in
 * the given scope.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import analytics.Analytics
import android.content.Context
import androidx.compose.runtime.State
import app.widget2.WidgetSnackbarHostState
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnFriendLimitChecked(
    private val viewModel: AldaRioViewModel,
    private val scope: CoroutineScope,
    private val friendsState: State<AldaRioViewModel.UiState>,
    private val host: WidgetSnackbarHostState?,
    private val context: Context
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(isFriend: Boolean): Unit {
        viewModel.setIsFriend(isFriend)
        viewModel.setEnterCodeDialogVisible(false)
        viewModel.refreshFriends()

        // The count comes from the state current after refreshFriends is called; a null list
        // counts as 0.
        val friendCount = friendsState.value.friends?.size ?: 0
        // Only a count of exactly 10 triggers the event and toast; for example, 9 or 11 friends do
        // neither.
        if (friendCount == 10) {
            Analytics.logEvent("distance_enter_fail", "self")
            scope.launch(block = ShowFriendLimitToastJob(context, host))
        }
    }
}
