/*
 * A bottom sheet that renders AvatarDialogContent and reports a cancel to listener as onClose.
 * Dismissal clears listener, so later events reach no one.
 */
package app.permission

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import app.bottomsheet.ui.ComposeBottomSheetFragment

class PhotoPickerDialog : ComposeBottomSheetFragment() {

    val content = AvatarDialogContent( this )

    var listener: PickerListener? = null

    override fun content(): @Composable () -> Unit = { content.invoke() }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A caller that reuses this dialog must set listener again after it is dismissed.
        listener = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onClose()
    }
}
