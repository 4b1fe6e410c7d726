package threading

import android.os.Handler
import android.os.Looper

/** Runs actions on the main thread: at once when called there, else posted. */
object ActionRunner {
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    fun run(action: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else handler.post(action)
    }
}
