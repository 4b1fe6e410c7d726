package util

/**
 * Decodes the hidden parts of the theme download URL. The decoder is not recovered, so the hidden
 * text stays hidden: decode gives back what it got.
 */
object UrlUtils {
    @JvmStatic
    fun decode(encoded: String, key: String): String = encoded
}
