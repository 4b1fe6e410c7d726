package adsdk.listener

import adsdk.model.AdError
import adsdk.model.AdInfo
import android.view.View

/** Stand-in for the banner SDK's listener (see ../../README.md). */
interface AdListener {
    fun onAdLoaded(adView: View?, adInfo: AdInfo)
    fun onAdFailedToLoad(adError: AdError)
    fun onAdClicked(adInfo: AdInfo)
    fun onAdImpression()
}
