package ads

import adsdk.AdLoadError
import adsource.LoadedAd
import android.content.Context
import android.view.View

/** Stand-in for the ad SDK's native-ad callbacks (see ../README.md): load, click, load failure. */
interface NativeAdListener {
    fun onAdLoad(context: Context?, view: View, ad: LoadedAd?)

    fun onAdClick(context: Context?, ad: LoadedAd?)

    fun onAdLoadFailed(error: AdLoadError?)
}
