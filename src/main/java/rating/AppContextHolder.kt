package rating

import android.content.Context
import logging.AppLogger

/**
 * The application context for the consent and rating code, and the listener the consent request
 * reports to from the loading screen.
 */
object AppContextHolder {
    @JvmStatic
    var context: Context? = null

    @JvmStatic
    var consentObtained: Boolean = false
        private set

    @JvmField
    val consentListener: (Boolean) -> Unit = { obtained ->
        consentObtained = obtained
        AppLogger.tag("Consent")
        AppLogger.log("consent finished, obtained: $obtained")
    }
}
