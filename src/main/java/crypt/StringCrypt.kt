package crypt

/**
 * Hidden strings stay hidden: there is no decoder here, so decrypt gives back what it got.
 */
object StringCrypt {
    @JvmStatic
    fun decrypt(data: String, key: String): String = data
}
