package update

import callback.UpdateCallback

/**
 * How UpdateManager checks for a newer version: where the version file lies (source), how often
 * (checkInterval, ms), and what the prompt shows.
 */
class UpdateConfig {
    var forceUpdate: Boolean = false
    var checkInterval: Long = 86400000L
    var channel: String = ""
    var appName: String = ""
    var iconRes: Int = 0
    var source: String = ""
    var versionPrefix: String = ""
    var callback: UpdateCallback? = null
}
