package upgrade

import android.content.Context

/**
 * Asks Google Play whether a newer version can be installed in-app. The Play in-app update service
 * is not part of this build, so check reports the failure to the callback and the state stays
 * "no update".
 */
open class UpgradeStateHolder {
    @Volatile
    var isUpdateAvailable: Boolean = false
        private set

    open fun check(context: Context, callback: UpgradeCallback) {
        isUpdateAvailable = false
        callback.onUpgradeCheckFailed(UnsupportedOperationException("in-app update service unavailable"))
    }
}
