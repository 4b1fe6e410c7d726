package ads

import androidx.compose.runtime.staticCompositionLocalOf

/** The interstitial shown on the way out of a screen; [onDone] runs once it is closed or fails. */
interface AdManager {
    fun showInterstitial(onDone: () -> Unit, force: Boolean)
}

/** Ads load nothing here, so every show ends on its failure path: the caller goes on at once. */
object NoFillAdManager : AdManager {
    override fun showInterstitial(onDone: () -> Unit, force: Boolean) {
        onDone()
    }
}

val LocalAdManager = staticCompositionLocalOf<AdManager> { NoFillAdManager }
