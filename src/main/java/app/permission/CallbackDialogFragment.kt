package app.permission

import android.content.DialogInterface
import app.bottomsheet.ui.ComposeBottomSheetFragment
import app.theme.ThemeOrContentLambda

internal class CallbackDialogFragment: ComposeBottomSheetFragment() {
    override fun onShow(di: DialogInterface) {
        super.onShow(di)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel reports onNext; onDismiss is reported separately from onDismiss below
        dismissListener?.onNext()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
        // Cleared after notifying, so a later dismiss cannot reach the same listener again
        dismissListener = null
    }

    var dismissListener: SheetListener? = null

    override val content: Y.a_2 = Y.a_2(-991515093, true, ThemeOrContentLambda(this, 1))
}
