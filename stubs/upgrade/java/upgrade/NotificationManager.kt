package upgrade

import android.content.Context

/**
 * Stand-in for the in-house upgrade library (see stubs/upgrade).
 * Holds what the upgrade notifications need; UpgradeInAppInitializer fills it at start and marks it
 * initialized last.
 */
class NotificationManager private constructor() {
    var context: Context? = null
    var config: NotificationConfig? = null
    var showLog: Boolean = false

    @Volatile
    var initialized: Boolean = false

    companion object {
        private val shared by lazy { NotificationManager() }

        @JvmStatic
        fun getInstance(): NotificationManager = shared
    }
}
