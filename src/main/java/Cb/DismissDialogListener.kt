/*
 * A dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package Cb

import android.content.DialogInterface

/** Closes the dialog. */
class DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
