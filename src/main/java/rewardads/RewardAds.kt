package rewardads

import Lb.AdError
import Lb.AdInfo
import Mb.RewardAd
import Nb.RewardListener
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import c7.AdRequestList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Reward ads by ad unit, through the ad SDK's [RewardAd] (a stand-in here: no ad network answers,
 * so every load ends in failure and nothing can be shown).
 */
object RewardAds {
    data class Request(val adUnitId: String)

    interface Listener {
        fun onRewarded()

        fun onFailed(reason: String)
    }

    /** How a load ended: the ad unit and whether an ad is ready. */
    data class LoadResult(val adUnitId: String, val loaded: Boolean, val reason: String?)

    private val ads = HashMap<String, RewardAd>()
    private val showListeners = HashMap<String, Listener>()
    private val results = MutableSharedFlow<LoadResult>(replay = 1, extraBufferCapacity = 4)
    val loadResults: SharedFlow<LoadResult> = results.asSharedFlow()

    fun load(activity: Activity, request: Request, listener: Listener?) {
        // A new load replaces what an earlier one reported.
        results.resetReplayCache()
        val ad = RewardAd().also { ads[request.adUnitId] = it }
        releaseOnDestroy(activity, request.adUnitId, ad)
        ad.activity = activity
        ad.initReward(activity)
        val sdkListener = object : RewardListener {
            override fun onAdLoaded(adInfo: AdInfo) {
                results.tryEmit(LoadResult(request.adUnitId, true, null))
            }
            override fun onAdBack(context: Context) {}
            override fun onAdRewarded(context: Context) {
                (showListeners.remove(request.adUnitId) ?: listener)?.onRewarded()
            }
            override fun onAdClicked(adInfo: AdInfo) {}
            override fun onAdFailed(adError: AdError) {
                results.tryEmit(LoadResult(request.adUnitId, false, adError.message))
                (showListeners.remove(request.adUnitId) ?: listener)?.onFailed(adError.message)
            }
        }
        ad.setRequestList(AdRequestList(sdkListener), sdkListener)
        ad.load(ad.nextRequest())
    }

    /** Drops [ad] from [ads], and the listener of its show, once [activity] is destroyed, so none outlives it. */
    private fun releaseOnDestroy(activity: Activity, adUnitId: String, ad: RewardAd) {
        val app = activity.application
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(destroyed: Activity) {
                if (destroyed !== activity) return
                app.unregisterActivityLifecycleCallbacks(this)
                if (ads[adUnitId] === ad) {
                    ads.remove(adUnitId)
                    showListeners.remove(adUnitId)
                }
            }
            override fun onActivityCreated(created: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(started: Activity) {}
            override fun onActivityResumed(resumed: Activity) {}
            override fun onActivityPaused(paused: Activity) {}
            override fun onActivityStopped(stopped: Activity) {}
            override fun onActivitySaveInstanceState(saved: Activity, outState: Bundle) {}
        })
    }

    /** Shows the loaded ad of [adUnitId], whose reward or failure [listener] hears; false when there is none. */
    fun show(activity: Activity, adUnitId: String, listener: Listener): Boolean {
        val loaded = ads[adUnitId]?.ad?.takeIf { it.isLoaded() } ?: return false
        showListeners[adUnitId] = listener
        loaded.show(activity)
        return true
    }
}
