package config

/** Remote settings of the screen-time editor; with no config backend each reads its default. */
class ConfigRepository {
    /** How long a usage sync may take, in seconds. */
    fun usageTimeoutSeconds(): Int = 10
}
