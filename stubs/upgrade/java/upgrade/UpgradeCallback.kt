package upgrade

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

/**
 * Stand-in for the in-house upgrade library (see stubs/upgrade).
 * Hears the in-app upgrade check started from the loading screen; scope is where follow-up work of
 * the check runs.
 */
open class UpgradeCallback(val activity: Activity, val scope: CoroutineScope) {
    open fun onUpgradeChecked(available: Boolean) {
        AppLogger.tag("Upgrade")
        AppLogger.log("upgrade available: $available")
    }

    open fun onUpgradeCheckFailed(error: Throwable) {
        AppLogger.tag("Upgrade")
        AppLogger.log("upgrade check failed: ${error.message}")
    }
}
