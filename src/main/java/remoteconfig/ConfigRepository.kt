package remoteconfig

import javax.inject.Inject

/**
 * The icon pack setup screen's remote settings, each read from [RemoteConfig] with its default.
 */
class ConfigRepository @Inject constructor() {
    fun rewardAdTimeoutSeconds(): Long = RemoteConfig.getString("reward_ad_timeout_seconds", "10").toLongOrNull() ?: 10L

    fun isBannerEnabled(): Boolean = RemoteConfig.getString("ad_enable_icon_install_banner", "true").toBoolean()

    fun isRewardAdEnabled(): Boolean = RemoteConfig.getString("ad_enable_icon_install_reward", "true").toBoolean()

    fun rewardAdUnitId(): String = RemoteConfig.getString("reward_ad_unit_icon_install", "")
}
