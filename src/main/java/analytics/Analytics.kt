package analytics

import android.content.Context
import android.util.Log

/**
 * The app's analytics events: a name and an optional value (the source, a type, ...). The analytics
 * service is not part of this build, so events go to the log under "Analytics".
 */
object Analytics {
    @JvmStatic
    fun logEvent(event: String, value: String?) {
        Log.i(TAG, if (value == null) event else "$event: $value")
    }

    @JvmStatic
    fun logEvent(context: Context, event: String) = logEvent(event, null)

    @JvmStatic
    fun log(event: String, value: String?) = logEvent(event, value)

    @JvmStatic
    fun track(event: String, value: String?) = logEvent(event, value)

    @JvmStatic
    fun send(event: String, value: String?) = logEvent(event, value)

    private const val TAG = "Analytics"
}
