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
}
