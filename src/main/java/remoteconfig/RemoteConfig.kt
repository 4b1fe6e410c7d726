package remoteconfig

import java.util.concurrent.ConcurrentHashMap

/**
 * Values of the remote config, once fetched (setValues); until then every key reads its default.
 */
object RemoteConfig {
    private val values = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun getString(key: String, defaultValue: String): String =
        values[key]?.takeIf { it.isNotEmpty() } ?: defaultValue

    @JvmStatic
    fun setValues(fetched: Map<String, String>) {
        values.putAll(fetched)
    }
}
