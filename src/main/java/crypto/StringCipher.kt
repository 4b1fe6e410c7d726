package crypto

/**
 * Hidden strings stay hidden: there is no decoder here, so decrypt gives back what it got.
 */
object StringCipher {
    @JvmStatic
    fun decrypt(data: String, key: String): String = data
}
