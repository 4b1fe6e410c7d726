package ad

import adconfig.AdSettings
import android.app.Activity

/**
 * The icon pack preview's ad (a card or a banner, as the ad settings say), shown on close once it
 * has made an impression. The ad SDK is a stand-in here (see stubs/admediation): a load finds no
 * fill, so there is never an impression.
 */
class MixAdHelper private constructor() {
    var isImpression: Boolean = false
        private set

    fun isEnabled(): Boolean = AdSettings.getInstance().isAdEnabled()

    fun isCardStyle(): Boolean = AdSettings.getInstance().isCardStyle()

    /** Whether the ad is of the mediation's "max" kind. */
    fun isMax(): Boolean = false

    fun load(activity: Activity) {
        isImpression = false
    }

    fun onClose(activity: Activity) {
        isImpression = false
    }

    companion object {
        fun create(): MixAdHelper = MixAdHelper()
    }
}
