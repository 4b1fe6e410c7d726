package upgrade

import extras.Extras

/**
 * Stand-in for the in-house upgrade library (see stubs/upgrade).
 * How the upgrade notifications are fetched and shown: the push app id, the (hidden) key, how
 * often to check (intervalMillis) and the notification's icon.
 */
class NotificationConfig {
    var showLog: Boolean = false
    var intervalMillis: Long = 86400000L
    var extraText: String = ""
    var appId: String = ""
    var iconRes: Int = 0
    var key: String = ""
    var versionPrefix: String = ""
    var extras: Extras? = null
}
