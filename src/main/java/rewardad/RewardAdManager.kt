/*
 * One process-wide manager holds the most recently preloaded reward ad. The listener set up by
 * preload records load errors and hands each reward to the callback that show left pending. show
 * reports failure at once when no ad is loaded, or stores the placement and callback before
 * displaying the ad. onUnavailable and onTimeout only report failure.
 */
package rewardad

import Lb.AdError
import Lb.AdInfo
import Mb.RewardAd
import Nb.RewardListener
import c7.AdRequestList
import android.app.Activity
import android.content.Context
import logging.AppLogger
import reward.RewardAds

/**
 * Loads and shows the icon screens' reward ads through the ad SDK's [RewardAd] (a stand-in here:
 * no ad network answers, so every load fails and every caller hears onFailed).
 */
class RewardAdManager private constructor() {
    /**
     * Each preload replaces this, and show reads its loaded ad.
     */
    private var rewardAd: RewardAd? = null
    /**
     * The last load failure message, which show reports when no ad is ready.
     */
    private var lastError: String? = null
    private var pendingPlacement: RewardAds.Placement? = null
    /**
     * Set by show and cleared on reward, so each reward reaches its callback once.
     */
    private var pendingCallback: RewardAds.Callback? = null

    fun preload(activity: Activity, placement: RewardAds.Placement, unitId: String) {
        val ad = RewardAd().also { rewardAd = it }
        ad.activity = activity
        ad.initReward(activity)
        val listener = object : RewardListener {
            override fun onAdLoaded(adInfo: AdInfo) {}
            override fun onAdBack(context: Context) {}
            override fun onAdRewarded(context: Context) {
                // Both are read and then cleared before the call, so a later reward event finds
                // nothing pending and calls no one.
                val cb = pendingCallback
                val p = pendingPlacement
                pendingCallback = null
                pendingPlacement = null
                if (cb != null && p != null) cb.onRewarded(p)
            }
            override fun onAdClicked(adInfo: AdInfo) {}
            override fun onAdFailed(adError: AdError) {
                lastError = adError.message
                AppLogger.tag("RewardAd").d("preload $placement ($unitId) failed: ${adError.message}")
            }
        }
        ad.setRequestList(AdRequestList(listener), listener)
        ad.load(ad.nextRequest())
    }

    /** Shows the loaded ad, if any; otherwise the callback hears why not. */
    suspend fun show(activity: Activity, placement: RewardAds.Placement, callback: RewardAds.Callback) {
        val ad = rewardAd?.ad
        // An ad that never loaded or is still loading fails with the last error, or with "no ad
        // loaded" when none was recorded.
        if (ad == null || !ad.isLoaded()) {
            callback.onFailed(placement, lastError ?: "no ad loaded")
            return
        }
        RewardAds.showing = true
        pendingPlacement = placement
        pendingCallback = callback
        ad.show(activity)
        RewardAds.showing = false
    }

    fun onUnavailable(placement: RewardAds.Placement, callback: RewardAds.Callback) {
        callback.onFailed(placement, "network not available")
    }

    fun onTimeout(placement: RewardAds.Placement, callback: RewardAds.Callback) {
        callback.onFailed(placement, "timeout")
    }

    companion object {
        /**
         * An eagerly created singleton; the private constructor leaves getInstance as the only way
         * to reach it.
         */
        private val instance = RewardAdManager()

        fun getInstance(): RewardAdManager = instance
    }
}
