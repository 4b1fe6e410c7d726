package base

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Lets [activity] draw behind the system bars. [style] 1 is a dark screen (light bar icons),
 * anything else a light screen (dark bar icons).
 */
fun configureWindow(activity: Activity, style: Int) {
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
    controller.isAppearanceLightStatusBars = style != 1
    controller.isAppearanceLightNavigationBars = style != 1
}

/** Whether [activity] is resumed, that is in the foreground. */
fun isForeground(activity: Activity): Boolean =
    (activity as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true
