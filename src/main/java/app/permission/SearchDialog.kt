/*
 * Shows CloseDialogBody in a bottom sheet and relays the sheet's cancel and dismiss events to an
 * optional SheetCallbacks listener. All three body actions simply dismiss the sheet.
 */
package app.permission

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import app.bottomsheet.ui.ComposeBottomSheetFragment

class SearchDialog : ComposeBottomSheetFragment() {

    var listener: SheetCallbacks? = null

    private val content: @Composable () -> Unit = {
        CloseDialogBody(
            focusSearchAction = { dismiss() },
            dismissAction = { dismiss() },
            privacyClickAction = { dismiss() }
        )
    }

    override fun composeContent(): @Composable () -> Unit {
        return content
    }

    /**
     * A cancel is reported to the listener as onPrivacyClick, after the base class handling.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onPrivacyClick()
    }

    /**
     * The listener is cleared after notifying it, so later dismiss or cancel events reach no
     * listener and the sheet no longer holds the reference.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
        listener = null
    }
}
