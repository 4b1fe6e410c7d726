package utils

import android.util.Log

/** Debug log lines of the recorder. */
object Logger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
