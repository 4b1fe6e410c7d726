package H7

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.WindowManager
import fendedor.ios.widget.topwidgets.R

/**
 * The recorder's sound question, asked when the microphone request was left unanswered: record
 * with no sound (0) or with the microphone (1); the choice goes to [onChoice]. Shown from the
 * control center's accessibility service, the dialog is an accessibility overlay.
 */
class RationaleDialog(private val context: Context, private val onChoice: (Int) -> Unit) {

    fun show() {
        val items = arrayOf(context.getString(R.string.screen_record_no_sound), context.getString(R.string.microphone))
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.screen_record)
            .setItems(items) { _, which -> onChoice(which) }
            .setNegativeButton(R.string.cancel, null)
            .create()
        if (context !is Activity) {
            dialog.window?.setType(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY)
        }
        dialog.show()
    }
}
