package settings

/** Remote settings of the battery editor; with no config backend each reads its default. */
class ConfigRepository {
    /** How long a network action may take, in seconds. */
    fun getTimeoutSeconds(): Int = 10

    /** All settings by key. */
    fun loadConfig(): Map<String, Any> = mapOf("timeout_seconds" to getTimeoutSeconds())
}
