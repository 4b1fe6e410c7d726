package config

import javax.inject.Inject
import remoteconfig.RemoteConfig

/**
 * The remote-config switches the Hilt screens read, over the app's fetched values
 * ([RemoteConfig]): a key that was never fetched reads its default.
 */
class ConfigRepository @Inject constructor() {
    val dataSource = DataSource()

    /** How long a usage sync of the screen-time editor may take, in seconds (no config backend: its default). */
    fun usageTimeoutSeconds(): Int = 10

    /** The in-app-purchase test group the paywall events are tagged with. */
    fun iapGroup(): String = dataSource.getValue(KEY_IAP_GROUP, "")

    fun isMaxMediation(): Boolean = dataSource.getValue(KEY_MAX_MEDIATION, false)

    /** The splash ad switch; on unless the remote config turns it off. */
    fun isSplashAdEnabled(): Boolean = dataSource.getValue(KEY_SPLASH_AD, true)

    /** The settings as they stand now. */
    fun currentConfig(): Map<String, String> = mapOf(
        "install_timeout_seconds" to installTimeoutSeconds().toString(),
    )

    fun installTimeoutSeconds(): Long =
        RemoteConfig.getString("install_timeout_seconds", "15").toLongOrNull() ?: 15L

    /** How long a reward ad may load before the screen gives up on it. */
    fun rewardAdLoadingSeconds(): Long =
        RemoteConfig.getString("reward_ad_loading_seconds", "8").toLongOrNull() ?: 8L

    fun rewardAdUnitId(): String = RemoteConfig.getString("reward_ad_unit_custom_icon", "")

    class DataSource {
        /** The fetched text of [key], or null when it was never fetched. */
        fun getString(key: String): String? = RemoteConfig.getString(key, "").ifEmpty { null }

        fun getValue(key: String, defaultValue: String): String = RemoteConfig.getString(key, defaultValue)

        fun getValue(key: String, defaultValue: Boolean): Boolean =
            RemoteConfig.getString(key, "").toBooleanStrictOrNull() ?: defaultValue
    }

    companion object {
        const val KEY_SPLASH_AD = "splash_ad"
        const val KEY_THEME_SUCCESS_BANNER = "theme_success_banner"
        const val KEY_THEME_SUCCESS_BANNER_RESTRICTED = "theme_success_banner_restricted"
        const val KEY_THEME_SUCCESS_MAX_BANNER = "theme_success_max_banner"
        private const val KEY_IAP_GROUP = "iap_group"
        private const val KEY_MAX_MEDIATION = "max_mediation"

        private val shared by lazy { ConfigRepository() }

        fun getInstance(): ConfigRepository = shared
    }
}
