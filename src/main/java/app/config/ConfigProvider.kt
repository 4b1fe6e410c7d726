package app.config

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob

/**
 * Context elements every app-wide CoroutineScope starts with: a SupervisorJob, so one failed child
 * does not cancel the others, and a handler that logs what no one caught.
 */
object ConfigProvider {
    @JvmStatic
    fun config(): CoroutineContext =
        SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
            Log.e("AppScope", throwable.message, throwable)
        }
}
