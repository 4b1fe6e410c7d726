package ads.banner

import adsdk.banner.BannerAdView
import adsdk.listener.AdListener

/**
 * Stand-in for the banner SDK's banner slot (see ../../README.md): the primary banner, the one
 * shown when the primary fails, and who hears their results.
 */
class BannerAdInstance : AdHandle {
    var primary: BannerAdView? = null
    var fallback: BannerAdView? = null
    var listener: AdListener? = null
    var callback: (() -> Unit)? = null
}
