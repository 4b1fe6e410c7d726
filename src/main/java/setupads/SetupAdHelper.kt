package setupads

import adconfig.AdSettings
import android.app.Activity
import androidx.compose.runtime.Composable

/**
 * The icon pack setup screen's ad slot and its closing ad. The ad SDK is a stand-in here: no ad is
 * ever shown, so there is no impression and the slot stays empty.
 */
class SetupAdHelper(private val activity: Activity) {
    /** Set once an ad of this screen has been seen. */
    var isImpression: Boolean = false
        private set

    private var closed = false

    fun isEnabled(): Boolean = AdSettings.getInstance().isAdEnabled()

    /** Whether the ad is of the mediation's "max" kind, which shows on finish only once closed. */
    fun isMax(): Boolean = false

    fun isClosed(): Boolean = closed

    fun showOnFinish(activity: Activity) {
        closed = true
    }

    @Composable
    fun AdContent() {
    }
}
