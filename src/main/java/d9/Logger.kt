package d9

import android.util.Log

/** How serious a message is. */
enum class LogLevel(val priority: Int) { Info(Log.INFO), Warn(Log.WARN), Error(Log.ERROR) }

/**
 * The screen's message manager: [show] posts a message at its level to the log and keeps it as the
 * current one until it is dismissed.
 */
class Logger {
    private var message: Message? = null

    inner class Message(val text: String, val level: LogLevel) {
        fun dismiss() {
            if (message === this) message = null
        }
    }

    fun current(): Message? = message

    fun show(text: String, level: LogLevel): Message {
        Log.println(level.priority, "Message", text)
        return Message(text, level).also { message = it }
    }
}
