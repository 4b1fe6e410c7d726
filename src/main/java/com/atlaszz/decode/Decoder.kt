package com.atlaszz.decode

/**
 * The native decoder of hidden strings and assets. Its library is not part of this build, so it
 * reports not loaded (a = false) and every gate on it stays closed; decodeStringServer gives back
 * what it got.
 */
object Decoder {
    /** Whether the native decoder loaded. */
    @JvmField
    val a: Boolean = false

    @JvmStatic
    fun decodeStringServer(source: String): String = source
}
