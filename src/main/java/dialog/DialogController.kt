package dialog

import android.app.Dialog
import android.os.Handler
import android.os.Looper

/**
 * Handle on the tip dialog DialogShower shows (none before the first tip); its dismiss is posted on
 * [handler] with [token].
 */
class DialogController(private val dialog: Dialog? = null) {
    val token = Any()

    fun dismiss() {
        dialog?.let { if (it.isShowing) runCatching { it.dismiss() } }
    }

    inner class DismissRunnable : Runnable {
        override fun run() = dismiss()
    }

    companion object {
        @JvmField
        val handler = Handler(Looper.getMainLooper())
    }
}
