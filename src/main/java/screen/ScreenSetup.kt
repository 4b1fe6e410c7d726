package screen

import android.app.Activity
import androidx.core.view.WindowCompat
import setup.ActivitySetup

/** Sets a Compose screen's window up: content drawn behind the system bars. */
object ScreenSetup {
    @JvmStatic
    fun install(activity: Activity) = WindowCompat.setDecorFitsSystemWindows(activity.window, false)

    fun apply(activity: Activity) = ActivitySetup.init(activity)

    /** Sets the window up and runs [onReady] once that is done. */
    fun setup(activity: Activity, onReady: () -> Unit) {
        install(activity)
        onReady()
    }
}

/** A screen that names itself for the analytics events it logs. */
interface ScreenTracker {
    fun getPageName(): String
}
