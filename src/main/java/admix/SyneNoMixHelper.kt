package admix

import adconfig.AdSettings
import android.app.Activity

/**
 * The setup screens' mixed ad (card or banner), shown as a screen closes once it has made an
 * impression. The ad SDK is a stand-in here (see stubs/admediation): nothing loads, so there is no
 * impression and nothing is ready.
 */
class SyneNoMixHelper {
    var isImpression: Boolean = false
        private set

    fun isEnabled(): Boolean = AdSettings.getInstance().isAdEnabled()

    /** Whether the ad is of the mediation's "max" kind. */
    fun isMax(): Boolean = false

    fun isReady(): Boolean = false

    fun show(activity: Activity) {
        isImpression = false
    }
}
