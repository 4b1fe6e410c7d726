package setup

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Editor windows draw dark status-bar icons over their light content.
 */
object ActivitySetup {
    fun init(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = true
    }
}
