package config

import javax.inject.Inject
import remoteconfig.RemoteConfig

/**
 * The other version's remote settings, read from [RemoteConfig] (every key reads its default until
 * a fetch succeeds).
 */
class ConfigRepository @Inject constructor() {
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
}
