package util

/**
 * Two non-negative ints in one Long: the first in the high 32 bits, the second in the low 32 bits.
 */
object PairPacker {
    fun pack(first: Int, second: Int): Long = (first.toLong() shl 32) or (second.toLong() and 0xffffffffL)
}
