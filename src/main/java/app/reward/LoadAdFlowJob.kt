/*
 * Runs one reward ad load as a callbackFlow of AdState. A RewardListener turns each ad callback
 * into an analytics event plus a matching AdState. That listener is wrapped in an AdRequestList
 * filled with the requests for the manager's widgetType, and the list is handed to the RewardAd
 * before the first request is loaded. The flow stays open until its collector cancels it.
 */
package app.reward

import Lb.AdError
import Lb.AdInfo
import Mb.RewardAd
import Nb.RewardListener
import Oa.AdPosition
import Ub.AppSession
import Vb.AdAppId
import Vb.AdPath
import Vb.AdUnitId
import ads.state.AdState
import c7.AdRequestList
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import android.app.Activity
import android.content.Context
import Tb.MemoryMonitor
import analytics.Analytics

fun RewardAdManager.loadAdFlow(
    activity: Activity,
    videoAd: RewardAd,
    tag: String?
) = callbackFlow<AdState> {
    // Each callback logs with the tag lowercased (a null tag stays null) and emits through
    // trySend, which never suspends and drops the value instead of throwing once the channel is
    // closed.
    val adListener = object : RewardListener {
        override fun onAdLoaded(adInfo: AdInfo) {
            Analytics.logEvent("ad_reward_load_done", tag?.lowercase())
            // A loaded ad is sent as ShowingAd, which the manager reads as load success.
            trySend(AdState.ShowingAd.VideoAd(adInfo))
        }

        override fun onAdBack(context: Context) {
            Analytics.logEvent("ad_reward_back", tag?.lowercase())
            // onAdBack is sent as ShowRequest, which the manager treats as the ad being closed.
            trySend(AdState.ShowRequest.VideoAd(context))
        }

        override fun onAdRewarded(context: Context) {
            Analytics.logEvent("ad_reward_done", tag?.lowercase())
            trySend(AdState.OnRewarded(context))
        }

        override fun onAdFailed(adError: AdError) {
            Analytics.logEvent("ad_reward_fail", tag?.lowercase())
            trySend(AdState.LoadFailed(adError.toString()))
        }

        override fun onAdClicked(adInfo: AdInfo) {
            Analytics.logEvent("ad_reward_click", tag?.lowercase())
            trySend(AdState.OnAdClicked(adInfo))
        }
    }
    val requestList = AdRequestList(adListener)

    adManager // resolves the lazily injected dependency
    // Each UnlockType branch passes its own position, three unit ids, a path and an app id, and
    // the resulting requests are all added to requestList.
    val adUnitPair = when (widgetType) {
        UnlockType.WEATHER -> AppSession.createRequests(
            activity.applicationContext,
            AdPosition("vUcx"),
            AdUnitId("<admob-ad-unit-id-weather-1>"),
            AdUnitId("<admob-ad-unit-id-weather-2>"),
            AdUnitId("<admob-ad-unit-id-weather-3>"),
            AdPath("<ad-manager-unit-path-weather>"),
            AdAppId("<ad-app-id-weather>")
        )

        UnlockType.THEME_SETUP -> AppSession.createRequests(
            activity.applicationContext,
            AdPosition("vThv"),
            AdUnitId("<admob-ad-unit-id-theme-setup-1>"),
            AdUnitId("<admob-ad-unit-id-theme-setup-2>"),
            AdUnitId("<admob-ad-unit-id-theme-setup-3>"),
            AdPath("<ad-manager-unit-path-theme-setup>"),
            AdAppId("<ad-app-id-theme-setup>")
        )
    }
    requestList.addAll(adUnitPair)

    videoAd.also { ad ->
        ad.activity = activity
        ad.initReward(activity.applicationContext)
        val rl = requestList.listener
        // Both require checks throw IllegalArgumentException inside the producer, so the
        // collecting flow fails with that exception.
        require(rl != null) { "VideoAD:requestList.getADListener() == null, please check." }

        require(rl is RewardListener) { "VideoAD:requestList.getADListener() type error, please check." }

        ad.setRequestList(
            requestList,
            rl
        )
        // On low memory no request is loaded; onError is called with code 0 instead.
        if (MemoryMonitor.getInstance().isMemoryLow(activity.applicationContext)) {
            // when fetching ad, if memoryLow, consider ad loading fail
            ad.onError(
                AdError("Free RAM Low, can't load ads.", 0)
            )
        } else {
            // Only the first request from nextRequest is started here.
            ad.load(ad.nextRequest())
        }
    }
    Analytics.logEvent("ad_reward_load_start", tag?.lowercase())
    // Keeps the producer suspended so listener callbacks can keep sending; the empty block means
    // nothing is unregistered when the collector cancels.
    awaitClose {}
}
