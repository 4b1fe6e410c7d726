package app.base

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Draws the screen behind the system bars. style bit 1 asks for dark status-bar icons, bit 2 for
 * dark navigation-bar icons (SettingActivity passes 3: both, on its light background).
 */
fun applyWindowStyle(activity: Activity, style: Int) {
    val window = activity.window
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    controller.isAppearanceLightStatusBars = style and 1 != 0
    controller.isAppearanceLightNavigationBars = style and 2 != 0
}
