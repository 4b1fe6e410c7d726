/*
 * Shows a share-code dialog from inside a producer and sends one Unit on the producer's channel
 * for each confirm click. run sets a fresh focus requester and any given codes on the dialog's
 * state, shows the dialog, then suspends in awaitClose. When the producer closes or is cancelled,
 * it dismisses the dialog if it is still attached.
 */
package app.aldario.flow

import androidx.compose.ui.focus.FocusRequester
import app.permission.ClickCallback
import app.permission.ShareCodeDialogFragment
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioActivity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.update

class EnterFriendCodeFlow(
    private val activity: AldaRioActivity,
    private val friendCode: String?,
    private val referralCode: String?,
) {
    suspend fun run(scope: ProducerScope<Unit>) {
        val callback = FriendCodeCallback(scope)
        // The lazy value must be a ShareCodeDialogFragment, or the cast throws.
        val dialog = activity.sessionStateLazy.value as ShareCodeDialogFragment
        val fragmentManager = activity.supportFragmentManager
        val focusRequester = FocusRequester()
        dialog.submitListener = callback
        dialog.uiState.update { it.copy(focusRequester = focusRequester) }

        if (friendCode != null) {
            dialog.uiState.update { it.copy(shareCode = friendCode) }
        }

        if (referralCode != null) {
            dialog.uiState.update { it.copy(shareCodeInBubble = referralCode) }
        }

        dialog.showSafely(fragmentManager)
        // awaitClose keeps the producer open until it is closed or cancelled.
        scope.awaitClose {
            // The isAdded check skips a dialog that is already gone, and allowing state loss lets
            // the dismiss run after state has been saved.
            if (dialog.isAdded) {
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    private class FriendCodeCallback(
        private val scope: ProducerScope<Unit>,
    ) : ClickCallback {
        override fun onConfirm() {
            // trySend does not suspend; if the channel cannot take the value, the confirm is
            // dropped.
            scope.trySend(Unit)
        }

        override fun onSelect(shareCode: String) {}
    }
}
