package ads

import adconfig.AdSettings
import android.app.Activity
import javax.inject.Inject

/**
 * The icon screens' ad helper: whether ads are on, and the ad shown as a screen closes once it has
 * made an impression. The ad SDK is a stand-in here (see stubs/admediation): nothing ever loads, so
 * there is no impression and nothing can be shown.
 */
class AdHelper @Inject constructor() {
    var isImpression: Boolean = false
        private set

    fun isEnabled(): Boolean = AdSettings.getInstance().isAdEnabled()

    /** Whether the ad is of the mediation's "max" kind. */
    fun isMax(): Boolean = false

    fun canShow(): Boolean = false

    fun show(activity: Activity) {
        isImpression = false
    }
}
