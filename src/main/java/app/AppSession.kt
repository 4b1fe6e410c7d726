package app

import ad.full.FullAdManager
import ad.full.LaunchSource
import ad.full.LoadResult
import adstore.AdStore
import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The app's current full-screen (interstitial) ad, loaded by the splash; null before the first load. */
object AppSession {
    val adManager: SessionAdManager? get() = AdStore.fullAdManager?.let(::SessionAdManager)

    class SessionAdManager(private val manager: FullAdManager) {
        val adStateFlow: StateFlow<LoadResult> get() = manager.adStateFlow

        /** Shows the loaded ad if there is one; emits whether it was shown. */
        fun tryShowAdFlow(timeoutMillis: Long, source: LaunchSource, activity: Activity): Flow<Boolean> =
            manager.showAd(timeoutMillis, source, activity)
    }
}
