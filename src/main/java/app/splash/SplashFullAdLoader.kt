package app.splash

import ad.full.AdType
import ad.full.FullAdManager
import adstore.AdStore
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import kotlin.time.Duration.Companion.milliseconds

/**
 * The loading screen's splash steps: the progress bar follows the animation, the start data is
 * fetched, and the splash ad is loaded before StartNextActivityJob routes on.
 */
object SplashFullAdLoader {
    /** One cycle of the progress animation; routing waits for it. */
    val SPLASH_DELAY = 1500.milliseconds

    /** Animation frame: the bar shows the animated value (0..100) as its fraction. */
    fun invoke(activity: LoadingActivity) {
        val value = activity.animator.animatedValue as? Int ?: return
        runCatching { activity.binding.progressView.progress = value / 100f }
    }

    /** Fetches the data the start needs (off the main thread). */
    suspend fun initData(activity: LoadingActivity) {
        InitDataCoroutine(activity).run()
    }

    /**
     * Loads the splash ad (not on the first launch, which goes to the welcome screen without one),
     * keeps it in AdStore for the router, then routes once the screen is resumed.
     */
    suspend fun loadAndRoute(activity: LoadingActivity) {
        if (!activity.settings.prefs.getBoolean("v1_usp_fl", true)) {
            val manager = AdStore.fullAdManager ?: FullAdManager(AdType.Interstitial).also { AdStore.fullAdManager = it }
            if (!manager.isLoaded) {
                manager.reloadAd(activity, null)
            }
        }
        StartNextActivityJob(SPLASH_DELAY, activity).run()
    }
}
