/*
 * Logs one screen-show analytics event each time the activity settles in the resumed state, picked
 * by the current screen in the dialog state. A channelFlow sends one Unit per entry to RESUMED.
 * debounce(200) then keeps only the last of a quick burst, and the filter drops it if the activity
 * left RESUMED during the wait. Collection is launched in lifecycleScope, so this function returns
 * at once.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import analytics.Analytics
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.*
import logging.AppLogger

internal suspend fun LifecycleResumeCollector(
    activity: MainActivity2,
    pageState: State<MainViewModel.DialogState>,
    themeShownState: MutableState<Boolean>
) {
    AppLogger.setTag("ABTest")
    AppLogger.log("subscribe lifecycle resume")
    channelFlow<Unit> {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            send(Unit)
        }
        awaitClose()
    }.debounce(200)
        .filter { activity.lifecycle.currentState >= Lifecycle.State.RESUMED }
        .onEach {
            // Any other screen value logs nothing.
            when (pageState.value.screen) {
                "theme_screen" -> {
                    if (!themeShownState.value) {
                        Analytics.logEvent(
                            "theme_show",
                            pageState.value.themeName
                        )
                    } else {
                        Analytics.logEvent(
                            "theme_show",
                            "show_" + pageState.value.themeName
                        )
                        // A true flag adds the "show_" prefix to only the next theme event, since
                        // it is reset here.
                        themeShownState.value = false
                    }
                }

                "widget_screen" -> {
                    Analytics.logEvent("home_show", null)
                }

                "my_screen" -> {
                    Analytics.logEvent("my_show", null)
                }
            }
        }.launchIn(activity.lifecycleScope)


}
