/*
 * Bottom-sheet fragment that shows PermissionTipsContent and reports sheet events to an optional
 * listener. A cancel calls onClose. A dismiss calls onDismiss and then clears the listener, so
 * later events reach no one.
 */
package app.permission

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import app.bottomsheet.ui.ComposeBottomSheetFragment

class PermissionDialogFragment : ComposeBottomSheetFragment() {

    var listener: AvatarDialogListener? = null
    var cancelable2 = false

    /**
     * Built once for each fragment instance, so every call to content() returns the same lambda.
     */
    private val contentHost: @Composable () -> Unit = {
        PermissionTipsContent(this)
    }

    override fun content() = contentHost

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onClose()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
        listener = null
    }
}
