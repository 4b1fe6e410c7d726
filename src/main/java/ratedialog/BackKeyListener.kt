package ratedialog

import android.content.DialogInterface
import android.view.KeyEvent

/** The dialog cannot be cancelled; the back key closes it as a refusal (onConfirm(false)). */
class BackKeyListener(private val dialog: RateDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event?.action == KeyEvent.ACTION_UP) {
            dialog.dismiss()
            dialog.onConfirm?.invoke(false)
        }
        return true
    }
}
