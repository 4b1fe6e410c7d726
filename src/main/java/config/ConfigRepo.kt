package config

/** Remote settings the editors read; with no config backend each reads its default. */
class ConfigRepo {
    /** How long a preview load may take, in seconds. */
    fun loadTimeoutSeconds(): Int = 10

    fun getTimeoutSeconds(): Int = loadTimeoutSeconds()

    /** All settings by key. */
    fun getConfigValue(): Map<String, Any> = mapOf("timeout_seconds" to loadTimeoutSeconds())

    fun currentConfig(): Map<String, Any> = getConfigValue()

    /** How long a city search may take, in seconds. */
    fun locationTimeoutSeconds(): Int = loadTimeoutSeconds()
}
