package config

import remoteconfig.RemoteConfig

/**
 * Switches the remote config turns on or off (e.g. "subscribe_enable_for_home"); a flag the config
 * does not hold keeps the caller's default.
 */
object FeatureFlags {
    val config: Flags = Flags

    object Flags {
        fun getBoolean(key: String, defaultValue: Boolean): Boolean =
            RemoteConfig.getString(key, defaultValue.toString()).toBooleanStrictOrNull() ?: defaultValue
    }
}
