/*
 * Shows CitiesContent in a Compose bottom sheet and routes its events to one SheetListener: the
 * primary click calls onBack, cancelling calls onNext, and dismissing calls onDismiss.
 */
package app.permission

import android.content.DialogInterface
import app.bottomsheet.ui.ComposeBottomSheetFragment
import androidx.compose.runtime.Composable

internal class CallbackDialogFragment: ComposeBottomSheetFragment() {
    override fun onShow(di: DialogInterface?) {
        super.onShow(di)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissListener?.onNext()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
        dismissListener = null
    }

    /**
     * Cleared in onDismiss, so a listener hears of at most one dismissal unless it is set again.
     */
    var dismissListener: SheetListener? = null

    override fun content(): @Composable () -> Unit = {
        CitiesContent(onPrimaryClick = DismissCallbackInvoker(this), onSecondaryClick = DismissAction5(this))
    }
}
