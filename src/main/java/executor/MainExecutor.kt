package executor

import android.os.Handler
import android.os.Looper

/** Posts work to the main thread. */
object MainExecutor {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }
}
