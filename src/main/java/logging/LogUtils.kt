package logging

import android.util.Log

/** Error logging used by the feedback screen. */
object LogUtils {
    @JvmStatic
    fun logError(message: String?, throwable: Throwable?) {
        Log.e("LogUtils", message ?: "", throwable)
    }
}
