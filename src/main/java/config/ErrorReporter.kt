package config

import android.util.Log

/**
 * Reports a caught error: logged with its stack trace under the given tag.
 */
object ErrorReporter {
    @JvmStatic
    fun report(tag: String?, throwable: Throwable) {
        Log.e(tag ?: "ErrorReporter", throwable.message, throwable)
    }
}
