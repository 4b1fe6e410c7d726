package systembars

import android.app.Activity
import androidx.core.view.WindowCompat

/** Lays the activity's content out behind the system bars. */
fun applyWindowStyle(activity: Activity) {
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
}
