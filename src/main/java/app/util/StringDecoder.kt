package app.util

/**
 * Decodes the hidden weather server address. The decoder is not recovered, so the hidden text
 * stays hidden: decode gives back what it got.
 */
object StringDecoder {
    @JvmStatic
    fun decode(encoded: String, key: String): String = encoded
}
