package message

import android.util.Log

/**
 * Writes a message at its level to the log.
 */
class Logger(private val tag: String = "Widget") {
    fun show(message: String, level: LogLevel) {
        when (level) {
            LogLevel.Debug -> Log.d(tag, message)
            LogLevel.Info -> Log.i(tag, message)
            LogLevel.Warn -> Log.w(tag, message)
            LogLevel.Error -> Log.e(tag, message)
        }
    }
}
