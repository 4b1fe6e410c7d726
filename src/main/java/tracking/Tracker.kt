package tracking

import android.util.Log

/**
 * Event tracking switch and sink. While disabled, events are dropped.
 */
class Tracker private constructor() {
    @Volatile
    var enabled: Boolean = false

    fun track(event: String, params: Map<String, Any?> = emptyMap()) {
        if (!enabled) return
        Log.i("Tracker", "$event $params")
    }

    companion object {
        private val shared by lazy { Tracker() }

        @JvmStatic
        fun getInstance(): Tracker = shared
    }
}
