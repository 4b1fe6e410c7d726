package app.signal

import android.util.Log

/**
 * Hears back from SignalController.initSignal; mode tells the callers apart in the log.
 */
class SignalCallback(private val mode: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        Log.i("SignalCallback", "mode $mode: $result")
    }
}
