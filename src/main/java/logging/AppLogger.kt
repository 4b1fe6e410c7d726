package logging

import android.util.Log

/**
 * The app's logger. Callers set a tag, then log; the tag stays until it is set again. Kotlin calls
 * the members on the class (AppLogger.log), Java through AppLogger.INSTANCE or AppLogger.Companion.
 */
class AppLogger {

    /**
     * Every member of the logger; the companion object is the one instance.
     */
    open class AppLoggerInstance {
        @Volatile
        private var currentTag: String = DEFAULT_TAG

        /** Sets the tag and gives back the logger, so a call can follow: tag("Ads").d("..."). */
        fun tag(tag: String?): AppLoggerInstance {
            currentTag = if (tag.isNullOrEmpty()) DEFAULT_TAG else tag
            return this
        }

        fun setTag(tag: String?) = tag(tag)

        fun log(message: String?) {
            Log.d(currentTag, message.toString())
        }

        fun logMessage(message: String?) = log(message)

        /** Logs one message under the given tag, leaving the current tag as it is. */
        fun log(tag: String?, message: String?) {
            Log.d(if (tag.isNullOrEmpty()) currentTag else tag, message.toString())
        }

        fun info(tag: String?, message: String?) {
            Log.i(if (tag.isNullOrEmpty()) currentTag else tag, message.toString())
        }

        fun i(message: String?) = info(message)

        fun trace(message: String?) {
            Log.v(currentTag, message.toString())
        }

        fun logError(message: String?) = e(message)

        fun logError(throwable: Throwable?) = e(throwable, throwable?.message)

        fun logException(throwable: Throwable?, message: String?) = e(throwable, message)

        fun d(message: String?) = log(message)

        fun d(throwable: Throwable?, message: String?) {
            Log.d(currentTag, message.toString(), throwable)
        }

        fun debug(message: String?) = log(message)

        fun info(message: String?) {
            Log.i(currentTag, message.toString())
        }

        fun info(format: String, vararg args: Any?) {
            Log.i(currentTag, if (args.isEmpty()) format else String.format(format, *args))
        }

        fun logInfo(message: String?) = info(message)

        fun warn(message: String?) {
            Log.w(currentTag, message.toString())
        }

        fun warn(throwable: Throwable?, message: String?) {
            Log.w(currentTag, message.toString(), throwable)
        }

        fun e(message: String?) {
            Log.e(currentTag, message.toString())
        }

        fun e(throwable: Throwable?, message: String?) {
            Log.e(currentTag, message.toString(), throwable)
        }

        fun error(message: String?) = e(message)

        fun error(throwable: Throwable?) = e(throwable, throwable?.message)

        fun error(throwable: Throwable?, message: String?) = e(throwable, message)

        /** Analytics-style events are logged under their own tag. */
        fun event(event: String?) {
            Log.i(EVENT_TAG, event.toString())
        }

        companion object {
            const val DEFAULT_TAG = "AppLogger"
            const val EVENT_TAG = "AppEvent"
        }
    }

    companion object : AppLoggerInstance() {
        @JvmField
        val INSTANCE: AppLogger.Companion = this
    }
}
