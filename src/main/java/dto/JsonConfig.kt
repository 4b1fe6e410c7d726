package dto

import kotlinx.serialization.json.Json

/**
 * The app's one JSON setup (kotlinx.serialization): unknown keys in server and stored JSON are
 * skipped, defaults are written out, and out-of-range values fall back to the defaults. The names
 * are the ones callers use for the same instance.
 */
object JsonConfig {
    @JvmStatic
    val default: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        coerceInputValues = true
        isLenient = true
        explicitNulls = false
    }

    @JvmStatic
    val json: Json get() = default

    @JvmStatic
    fun create(): Json = default

    @JvmStatic
    fun codec(): Json = default

    @JvmStatic
    fun json(): Json = default

    @JvmStatic
    fun jsonCodec(): Json = default
}
