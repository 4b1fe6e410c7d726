/*
 * Bottom sheet that shows a prompt through showConfirmDialog, passing it three callbacks that all
 * dismiss the sheet, two of them after first running onCancelAction or onConfirm. Cancelling the
 * sheet reports true through resultCallback, and every dismissal logs an analytics event.
 */
package app.permission

import analytics.Analytics
import android.content.DialogInterface
import androidx.compose.runtime.Composable
import app.bottomsheet.ui.ComposeBottomSheetFragment

class AskCloseDialog : ComposeBottomSheetFragment(hideable = false) {

    /**
     * Called only from onCancel, and always with true.
     */
    var resultCallback: ((Boolean) -> Unit)? = null
    var onConfirm: (() -> Unit)? = null
    var onCancelAction: (() -> Unit)? = null

    private val content: @Composable () -> Unit = {
        showConfirmDialog(
            {
                dismiss()
            },
            {
                onCancelAction?.invoke()
                dismiss()
            }, {
                onConfirm?.invoke()
                dismiss()
            })
    }

    override fun content(): @Composable () -> Unit {
        return content
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        resultCallback?.invoke(true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Analytics.logEvent("ask_close", null)
    }
}
