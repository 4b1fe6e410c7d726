/*
 * Reloads the full-screen ad when the activity resumes, given a pair of the current tab and a
 * lifecycle event. After a one second delay it checks that the activity is still resumed and is
 * not on the my screen. It then picks an ad manager, stores it in AdStore and asks it to reload.
 * Events other than ON_RESUME are only logged.
 */
package app.activity.coroutines

import ad.full.LoadResult
import androidx.lifecycle.Lifecycle
import logging.AppLogger
import adstore.AdStore
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import kotlinx.coroutines.delay

class FullAdReloader(private val activity: MainActivity2) {
    suspend operator fun invoke(pair: Pair<String, Lifecycle.Event?>) {
        val currentTab = pair.first
        val event = pair.second
        AppLogger.apply {
            setTag("FullAdManager")
            info("MainActivity2 lifecycle event: $event")
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            AppLogger.apply {
                setTag("FullAdManager")
                info("delay 1000ms to reload FullAd")
            }
            // The state is read again after the delay, so a pause during that second skips the
            // reload even though the triggering event was ON_RESUME.
            delay(1000L)
            val minActiveState = Lifecycle.State.RESUMED
            val state = activity.lifecycle.currentState
            if (state.isAtLeast(minActiveState)) {
                if (currentTab == "my_screen") {
                    AppLogger.apply {
                        setTag("FullAdManager")
                        log("isMyScreen, skip load FullAd")
                    }
                } else {
                    AppLogger.apply {
                        setTag("FullAdManager")
                        log("isNotMyScreen, try load FullAd")
                    }
                    AppLogger.apply {
                        setTag("FullAdManager")
                        log("currentState is $state, try load FullAd")
                    }
                    val instance = AdStore.fullAdManager
                    // The current manager is reused only while its ad is loaded or failed
                    val needsFallback = instance?.adStateFlow?.let { flow ->
                        val value = flow.value
                        (value is LoadResult.Loaded || value is LoadResult.Failed)
                    } != true
                    val finalAdManager = if (needsFallback) {
                        activity.pinWidgetAdLazy.value
                    } else {
                        instance!!
                    }
                    // Written back so that later reads of AdStore.fullAdManager see the manager
                    // that was reloaded.
                    AdStore.fullAdManager = finalAdManager
                    finalAdManager.reloadAd(activity, null)
                }
            } else {
                AppLogger.apply {
                    setTag("FullAdManager")
                    log("currentState is $state, skip load FullAd")
                }
            }
        }
    }
}
