package shared

import ads.InterstitialAdLoader
import android.app.Activity

/** Makes the custom-icon setup screen's interstitial on first use. */
class ActivityValueProvider(private val activity: Activity, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = InterstitialAdLoader(activity)
}
