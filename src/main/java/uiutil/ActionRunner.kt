package uiutil

import android.os.Handler
import android.os.Looper
import android.view.View

/** Runs an action on the main thread. */
object ActionRunner {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun execute(action: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else mainHandler.post(action)
    }
}

/** Sets a click listener on a view that may be absent from the layout. */
object ViewClickBinder {
    @JvmStatic
    fun bind(view: View?, listener: View.OnClickListener) {
        view?.setOnClickListener(listener)
    }
}
