package app.unit

/**
 * Packs a Compose TextUnit the way androidx.compose.ui.unit does: the unit type in the high 32 bits
 * (1L shl 32 is Sp) and the raw float bits of the value in the low 32 bits.
 */
object TextUnitPacking {
    @JvmStatic
    fun pack(unitType: Long, value: Float): Long = unitType or (value.toRawBits().toLong() and 0xFFFFFFFFL)
}
