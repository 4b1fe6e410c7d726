package welcome

import analytics.Analytics
import fendedor.ios.widget.topwidgets.ui.activity.WelcomeActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the welcome screen is built: logs that the welcome was shown, with whether the app was
 * opened from a shared link.
 */
class WelcomeStartBlock(
    private val activity: WelcomeActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fromLink = activity.intent.getStringExtra("extra_deeplink") != null
        Analytics.logEvent("welcome_show", if (fromLink) "deeplink" else "launcher")
    }
}
