/*
 * Runs work on the main thread: coroutines in one shared scope, or Runnables posted through a
 * main-looper Handler.
 */
package utils

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The main thread, for coroutines and plain actions. */
object MainExecutor {
    /**
     * SupervisorJob: one failing coroutine does not cancel the scope's other coroutines.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    fun post(action: Runnable) {
        handler.post(action)
    }
}
