package V4

import android.app.Activity
import androidx.compose.runtime.Composable

/**
 * Stand-in for the banner-ad helpers of the ad SDK (see ../README.md): there is no ad network here,
 * so [load] reports no fill to the log and never calls onLoaded, and [Content] draws nothing.
 */
abstract class BannerUtil(var placement: String) {
    fun load(activity: Activity, onLoaded: () -> Unit) {
        android.util.Log.d("BannerUtil", "$placement: no fill, no ad network in this build")
    }

    @Composable
    fun Content() {
    }
}
