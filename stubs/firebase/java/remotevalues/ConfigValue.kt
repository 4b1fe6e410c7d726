package remotevalues

/** Stand-in for Firebase Remote Config's value (see remoteconfig/RemoteConfig.kt): where it came from, and its text. */
class ConfigValue(@JvmField val source: Int, @JvmField val value: String?) {
    companion object {
        const val SOURCE_STATIC = 0
    }
}
