package display

import android.app.Activity

/** The screen density the weather-clock preview is drawn at. */
object DisplayHelper {
    var density: Float = 1f
        private set

    fun attach(activity: Activity) {
        density = activity.resources.displayMetrics.density
    }
}
