package adconfig

import remoteconfig.RemoteConfig

/**
 * The ad switches of the icon pack setup screen, read from the remote config (every key reads its
 * default until a fetch succeeds).
 */
class AdSettings private constructor() {
    fun isAdEnabled(): Boolean = RemoteConfig.getString("ad_enable_icon_install", "true").toBoolean()

    /** The card-style ad slot, else a banner. */
    fun isCardStyle(): Boolean = RemoteConfig.getString("ad_icon_install_style", "banner") == "card"

    companion object {
        private val instance = AdSettings()

        fun getInstance(): AdSettings = instance
    }
}
