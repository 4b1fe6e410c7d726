/*
 * Maps each BannerAdOverrideStatus to the label its dropdown shows on the override screen; None
 * keeps the setting unchanged, and every other entry names the single banner source to force.
 */
package app.ads.override

import app.storage.BannerAdOverrideStatus

fun BannerAdOverrideStatus.desc(): String {
    // The when has no else branch, so a new enum entry won't compile until it gets a label here.
    return when (this) {
        BannerAdOverrideStatus.None -> "不做修改"
        BannerAdOverrideStatus.Admob -> "仅 Admob"
        BannerAdOverrideStatus.AdmobNative -> "仅 Admob(Native)"
        BannerAdOverrideStatus.AdmobAdaptive -> "仅 Admob(Adaptive)"
        BannerAdOverrideStatus.Vk -> "仅 VK"
        BannerAdOverrideStatus.AdManager -> "仅 AdManager"
        BannerAdOverrideStatus.AdManagerNative -> "仅 AdManager(Native)"
        BannerAdOverrideStatus.AdManagerAdaptive -> "仅 AdManager(Adaptive)"
        BannerAdOverrideStatus.ZJAd -> "仅 ZJAd"
    }
}
