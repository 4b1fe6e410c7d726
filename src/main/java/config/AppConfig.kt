package config

/**
 * Process-wide configuration: the remote config's version string (empty until fetched) and the
 * engines the picture selector uses.
 */
object AppConfig {
    @JvmStatic
    @Volatile
    var remoteVersion: Any = ""

    @JvmStatic
    var imageEngine: Any? = null

    @JvmStatic
    var fileEngine: Any? = null
}
