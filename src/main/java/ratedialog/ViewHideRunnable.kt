package ratedialog

import android.view.View

/** Hides the last pulse star once the ripple has started. */
class ViewHideRunnable(private val view: View) : Runnable {
    override fun run() {
        view.visibility = View.INVISIBLE
    }
}
