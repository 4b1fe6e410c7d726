package adsdk.banner

import adsdk.model.AdError
import android.app.Activity
import ads.request.AdRequestList

/**
 * Stand-in for the banner SDK's banner (see ../../README.md). No ad network is reachable: every
 * request list ends in no fill, reported through its listener's onAdFailedToLoad, and no view is
 * ever loaded.
 */
class BannerAdView {
    fun setBannerAdData(activity: Activity, requests: AdRequestList) {
        requests.listener.onAdFailedToLoad(AdError(if (requests.isEmpty()) "no ad request" else "no fill", 3))
    }

    fun resume() {}

    fun pause() {}

    fun destroy(activity: Activity) {}
}
