package upgrade

import android.util.Log
import android.util.Pair

/**
 * Stand-in for the in-house upgrade library (see stubs/upgrade): its configuration. init takes the
 * update file's address and name prefix from what UpgradeInAppInitializer handed NotificationManager
 * (the address stays hidden: it is given as the app stored it), so a fetch runs to its request and
 * fails there. upgradeOpenSetting is the pair of remote switches (check on the home, check in
 * settings); no switch is ever sent here, so both keep their default, on.
 */
class UpgradeManager private constructor() {
    @JvmField
    var debug: Boolean = false

    @JvmField
    val upgradeConfig = UpgradeConfig()

    fun init() {
        val config = NotificationManager.getInstance().config ?: return
        upgradeConfig.s3Url = config.key
        upgradeConfig.s3PerFix = config.versionPrefix
    }

    fun ensureLoaded() = init()

    fun refresh() = init()

    class UpgradeConfig {
        var s3Url: String = ""
        var s3PerFix: String = ""
        var debugLocalS3InfoAssets: String = ""
        var debugCheckInterval: Long = 60_000L
        val logger = Logger()

        @JvmField
        val settings = Switches()
    }

    class Switches {
        var upgradeOpenSetting: Pair<Boolean, Boolean> = Pair(true, true)

        /** The update info the in-app update service last gave (none in this build). */
        var upgradeInfo: UpgradeInfo? = null
    }

    class Logger {
        fun e(error: Throwable) {
            Log.w("Upgrade", error.toString())
        }
    }

    companion object {
        private val shared by lazy { UpgradeManager() }

        @JvmStatic
        fun getInstance(): UpgradeManager = shared
    }
}

/** Stand-in (see stubs/upgrade): false once a mandatory update blocks the app. */
object AppState {
    @JvmField
    var enabled: Boolean = true
}
