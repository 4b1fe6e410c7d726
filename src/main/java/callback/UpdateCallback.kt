package callback

import android.util.Log

/**
 * What the application hears back from UpdateManager: whether a newer version was found.
 */
open class UpdateCallback {
    open fun onUpdateChecked(hasUpdate: Boolean) {
        Log.i("UpdateManager", "update checked, hasUpdate: $hasUpdate")
    }

    open fun onUpdateFailed(throwable: Throwable?) {
        Log.w("UpdateManager", "update check failed", throwable)
    }
}
