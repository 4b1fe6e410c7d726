package dialog

import android.app.Dialog
import android.os.Handler
import android.os.Looper

/** Handle on the tip dialog DialogShower shows; its dismiss is posted on [handler] with [token]. */
class DialogController(private val dialog: Dialog) {
    val token = Any()

    fun dismiss() {
        if (dialog.isShowing) runCatching { dialog.dismiss() }
    }

    inner class DismissRunnable : Runnable {
        override fun run() = dismiss()
    }

    companion object {
        @JvmField
        val handler = Handler(Looper.getMainLooper())
    }
}
