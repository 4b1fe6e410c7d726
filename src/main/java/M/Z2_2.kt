package M

/**
 * Turns the app signature into SignatureCipher's key material (key and IV). The key derivation is
 * hidden and not recovered, so it gives back what it got: the cipher keys stay hidden.
 */
object Z2_2 {
    @JvmStatic
    fun a(text: String?): String? = text
}
