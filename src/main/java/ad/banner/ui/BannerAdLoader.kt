/*
 * Turns a banner ad request into a flow of AdState values. It picks the ad unit list for the
 * manager's placement and wraps a listener that turns load, failure and click callbacks into
 * AdState values. It then hands the list to the banner view and suspends until the collector
 * cancels. When the VIP flow reports a purchase, no request is made, and the flow stays open
 * without emitting anything. Impressions are logged to Analytics and are not emitted.
 */
package ad.banner.ui

import adsdk.model.AdError
import adsdk.model.AdInfo
import adsdk.banner.BannerAdView
import adsdk.listener.AdListener
import adsdk.position.AdPosition
import adsdk.unit.AdManagerBannerId
import adsdk.unit.AdManagerNativeId
import adsdk.unit.AdMobBannerId
import adsdk.unit.AdMobInterstitialId
import adsdk.unit.AppLovinZoneId
import adsdk.unit.PubnativeId
import ads.state.AdState
import android.app.Activity
import android.view.View
import ads.request.AdRequestList
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import adsdk.session.AppSession
import analytics.Analytics

internal class BannerAdLoader(
    private val manager: BannerAdManager,
    private val activity: Activity,
    private val bannerView: BannerAdView,
) {

    suspend fun ProducerScope<AdState>.loadAdFlow() {
        val configJson = manager.remoteConfig
        val isPurchased = manager.subscription.vipFlow.value
        // vipFlow is read only once, so a purchase made after this point does not stop the
        // request; awaitClose keeps the producer suspended without emitting until the collector
        // cancels.
        if (isPurchased) return awaitClose {  }

        // Every branch passes an ad position tag and twelve unit ids in the same pattern: three
        // banner, three interstitial, one native, one banner and two zone ids.
        val list = when (manager.placement) {
            Placement.HOME -> AppSession.buildAdList(
                activity,
                AdPosition("zHou"),
                AdMobBannerId("<ADMOB_UNIT_ID_ZHOU_1>"),
                AdMobBannerId("<ADMOB_UNIT_ID_ZHOU_2>"),
                AdMobBannerId("<ADMOB_UNIT_ID_ZHOU_3>"),
                AdMobInterstitialId("<ADMOB_UNIT_ID_ZHOU_4>"),
                AdMobInterstitialId("<ADMOB_UNIT_ID_ZHOU_5>"),
                AdMobInterstitialId("<ADMOB_UNIT_ID_ZHOU_6>"),
                AdManagerNativeId("<AD_MANAGER_UNIT_ID_ZHOU_1>"),
                AdManagerBannerId("<AD_MANAGER_UNIT_ID_ZHOU_2>"),
                AppLovinZoneId("<ZONE_ID_ZHOU_1>"),
                PubnativeId("<ZONE_ID_ZHOU_2>")
            )
            Placement.THEME_SETUP -> AppSession.buildAdList(
                activity,
                AdPosition("tStg"),
                AdMobBannerId("<ADMOB_UNIT_ID_TSTG_1>"),
                AdMobBannerId("<ADMOB_UNIT_ID_TSTG_2>"),
                AdMobBannerId("<ADMOB_UNIT_ID_TSTG_3>"),
                AdMobInterstitialId("<ADMOB_UNIT_ID_TSTG_4>"),
                AdMobInterstitialId("<ADMOB_UNIT_ID_TSTG_5>"),
                AdMobInterstitialId("<ADMOB_UNIT_ID_TSTG_6>"),
                AdManagerNativeId("<AD_MANAGER_UNIT_ID_TSTG_1>"),
                AdManagerBannerId("<AD_MANAGER_UNIT_ID_TSTG_2>"),
                AppLovinZoneId("<ZONE_ID_TSTG_1>"),
                PubnativeId("<ZONE_ID_TSTG_2>")
            )
            Placement.FAQ -> AppSession.buildAdList(
                activity,
                AdPosition("fAad"),
                AdMobBannerId("<ADMOB_UNIT_ID_FAAD_1>"),
                AdMobBannerId("<ADMOB_UNIT_ID_FAAD_2>"),
                AdMobBannerId("<ADMOB_UNIT_ID_FAAD_3>"),
                AdMobInterstitialId("<ADMOB_UNIT_ID_FAAD_4>"),
                AdMobInterstitialId("<ADMOB_UNIT_ID_FAAD_5>"),
                AdMobInterstitialId("<ADMOB_UNIT_ID_FAAD_6>"),
                AdManagerNativeId("<AD_MANAGER_UNIT_ID_FAAD_1>"),
                AdManagerBannerId("<AD_MANAGER_UNIT_ID_FAAD_2>"),
                AppLovinZoneId("<ZONE_ID_FAAD_1>"),
                PubnativeId("<ZONE_ID_FAAD_2>")
            )
        }
        val requestList = AdRequestList(object : AdListener {
            override fun onAdLoaded(adView: View?, adInfo: AdInfo) {
                // trySend does not suspend, so it can be called from the SDK callback, and its
                // result is ignored. A load that reports no view is turned into a failure.
                if (adView != null) trySend(AdState.ShowingAd.BannerAd(adView))
                else trySend(AdState.LoadFailed("view is null"))
            }
            override fun onAdFailedToLoad(adError: AdError) {
                trySend(AdState.LoadFailed(adError.toString()))
            }
            override fun onAdClicked(adInfo: AdInfo) {
                trySend(AdState.OnAdClicked(adInfo))
            }
            // Impressions go only to Analytics and are not sent into the flow.
            override fun onAdImpression() {
                Analytics.logEvent("ad_banner_show", null)
            }
        })

        // The list is filled before it is handed to the view, so the view receives every unit.
        requestList.addAll(list)
        bannerView.setBannerAdData(activity, requestList)
        
        // This keeps the channel open so later callbacks can still send. The block is empty, so
        // nothing is detached from the view when the collector cancels.
        awaitClose {
        }
    }
}
