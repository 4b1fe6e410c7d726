package app.resources

/**
 * Joins the hidden parts of the lookup strings. The decoder is not recovered, so the hidden text
 * stays hidden: transform gives back what it got.
 */
object UrlUtils {
    @JvmStatic
    fun transform(encoded: String, key: String): String = encoded
}
