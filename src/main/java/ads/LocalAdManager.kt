package ads

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import logging.AppLogger

/** The interstitial shown on the way out of a screen; [onDone] runs once it is closed or fails. */
interface AdManager {
    fun showInterstitial(onDone: () -> Unit, force: Boolean)

    // The control-center detail screen's form: its card or banner and the ad on leaving it.
    val isImpression: Boolean get() = false

    fun isEnabled(): Boolean = false

    fun isCardStyle(): Boolean = false

    fun isMax(): Boolean = false

    fun show(activity: Activity) = showInterstitial({}, false)

    companion object {
        /** The ad manager of this build, in which ads load nothing. */
        operator fun invoke(): AdManager = NoFillAdManager

        /** The editors' native ad: nothing loads, so its slot stays empty. */
        fun attach(activity: Activity) {
            AppLogger.log("native ad not loaded: ${activity.javaClass.simpleName}")
        }

        /** The native ad's view: none, as nothing loads. */
        fun nativeAdContent(): (@Composable () -> Unit)? = null
    }
}

/** Ads load nothing here, so every show ends on its failure path: the caller goes on at once. */
object NoFillAdManager : AdManager {
    override fun showInterstitial(onDone: () -> Unit, force: Boolean) {
        onDone()
    }
}

val LocalAdManager = staticCompositionLocalOf<AdManager> { NoFillAdManager }
