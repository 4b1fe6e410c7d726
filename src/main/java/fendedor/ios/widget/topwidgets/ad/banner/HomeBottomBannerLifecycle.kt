/*
 * Drives a BannerAdManager's banner from an Activity-owned lifecycle: every callback casts its
 * owner to Activity, so a non-Activity owner throws ClassCastException. c resumes the held banner
 * view or reloads, d loads, h pauses and t destroys.
 */
package fendedor.ios.widget.topwidgets.ad.banner

import android.app.Activity
import androidx.lifecycle.e_2
import androidx.lifecycle.q_2
import bp.Analytics
import r8.AdClickState
import s8.BannerAdManager
import s8.BannerState

class HomeBottomBannerLifecycle(private val bannerAdManager: BannerAdManager) : e_2 {
    override fun c(owner: q_2) {
        val activity: Activity = owner as Activity
        with(bannerAdManager) {
            // The remote flag defaults to true, so a missing key keeps the banner enabled; false,
            // like a premium user, returns without touching the banner.
            if (remoteConfig.value.config.getBoolean("ad_enable_home_banner", true).not()) return
            if (userState.value.isPremium.value) return
            // A pending click always forces a fresh load; otherwise the held banner view is
            // resumed only while a banner is in the Loaded state.
            if (!AdClickState.bannerClicked && bannerState.value is BannerState.Loaded) {
                holder?.bannerView?.resume()
            } else {
                if (AdClickState.bannerClicked) {
                    // Cleared before loading so the click is logged once, and a later call with a
                    // Loaded banner resumes it instead of reloading.
                    AdClickState.bannerClicked = false
                    Analytics.logEvent("ad_banner_back", null)
                }
                loadBanner(activity)
            }
        }
    }

    override fun d(owner: q_2) {
        val activity: Activity = owner as Activity
        bannerAdManager.loadBanner(activity)
    }

    override fun h(owner: q_2) {
        bannerAdManager.holder?.bannerView?.pause()
    }

    override fun t(owner: q_2) {
        bannerAdManager.destroyBanner(owner as Activity)
    }
}
