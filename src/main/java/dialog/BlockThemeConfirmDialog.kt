package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.permission.TwoActionCallback
import fendedor.ios.widget.topwidgets.R

/**
 * Asks whether to block the theme's author. The block button runs the listener's onDismiss (the
 * other outcome than keeping the theme); cancel, back and outside taps run its onConfirm.
 */
class BlockThemeConfirmDialog : DialogFragment() {
    var listener: TwoActionCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.message_block_author)
            .setPositiveButton(R.string.button_block_author) { _, _ -> listener?.onDismiss() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onConfirm() }
            .create()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onConfirm()
    }
}
