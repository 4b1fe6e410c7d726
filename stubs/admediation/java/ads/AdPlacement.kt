package ads

import adsdk.AdLoadError
import android.app.Activity

/**
 * Stand-in for the ad SDK's native-ad placement (see ../README.md): there is no ad network here, so
 * every load ends in no-fill through the listener's failure callback.
 */
class AdPlacement private constructor(private val name: String) {
    fun trackingName(): String = name

    fun load(activity: Activity, listener: NativeAdListener) {
        listener.onAdLoadFailed(AdLoadError(AdLoadError.NO_FILL, "no fill: no ad network in this build"))
    }

    companion object {
        fun language() = AdPlacement("language")
    }
}
