/*
 * Sets the dialog's verifying flag to the given value, retrying compareAndSet until no concurrent
 * update slips in between the read and the write.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import app.permission.ShareCodeDialogFragment

internal suspend fun enterCodeDialogToggleSuspend(dialog: ShareCodeDialogFragment, it: Boolean) {
    while (true) {
        val value = dialog.uiState.value
        if (dialog.uiState.compareAndSet(value, value.copy(verifying = it))) {
            return
        }
    }
}
