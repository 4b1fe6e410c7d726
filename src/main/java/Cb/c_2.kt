package Cb

import android.content.DialogInterface

/** Closes the dialog. */
class c_2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
