package network

/**
 * Builds the address database download URL from its hidden parts. The decoder is not recovered, so
 * the hidden text stays hidden: buildUrl gives back what it got.
 */
object UrlUtils {
    @JvmStatic
    fun buildUrl(encoded: String, key: String): String = encoded
}
