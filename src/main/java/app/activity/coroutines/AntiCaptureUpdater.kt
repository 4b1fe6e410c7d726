/*
 * Turns screenshot protection for the activity window on or off based on which tab is shown. On
 * newer Android versions it also registers or unregisters a screen capture callback to match. The
 * window state is reapplied after either branch.
 */
package app.activity.coroutines

import logging.AppLogger
import app.theme.ScreenTab
import app.ui.applyWindowState
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import android.os.Build
import android.view.WindowManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

class AntiCaptureUpdater(private val activity: MainActivity2) {
    suspend operator fun invoke(pair: Pair<String, ScreenTab>) {
        val currentTab = pair.first
        val myTab = pair.second
        val tag = "AntiCapture"
        AppLogger.setTag(tag)
        AppLogger.log("currentTab: $currentTab, myTab: $myTab")
        val isThemeScreen = currentTab == "theme_screen"
        // Screenshots are blocked on the theme screen and on the themes tab of the my screen
        if (isThemeScreen || (currentTab == "my_screen" && myTab == ScreenTab.THEMES)) {
            activity.preferences
            AppLogger.setTag(tag)
            AppLogger.log("enabled")
            // Passing FLAG_SECURE as both the flags and the mask makes the system hide the window
            // content from screenshots and screen recording.
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Any exception from registering the callback is swallowed by runCatching, so
                // applyWindowState below still runs.
                runCatching {
                    activity.registerScreenCaptureCallback(
                        Dispatchers.IO.asExecutor(),
                        activity.dialogFlowLazy.value
                    )
                }
            }
        } else {
            AppLogger.setTag(tag)
            AppLogger.log("disabled")
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                runCatching {
                    activity.unregisterScreenCaptureCallback(activity.dialogFlowLazy.value)
                }
            }
        }
        // Runs on both paths, after the secure flag has been set or cleared.
        applyWindowState(activity)
    }
}
