/*
 * Passes the entered string straight to the dialog's setErrorMessage.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import app.permission.ShareCodeDialogFragment

internal suspend fun friendCodeEnteredSuspend(dialog: ShareCodeDialogFragment, it: String) {
    dialog.setErrorMessage(it)
}
