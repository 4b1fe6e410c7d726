package app.system

import android.os.Parcel
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.work.impl.WorkDatabase

/** Holds either a [WorkDatabase] or the [Parcel] that values are written to. */
class ParcelEncoder() {
    @JvmField
    var target: Any? = null

    /**
     * The encode methods cast target to Parcel, so they cannot be used with this constructor's
     * target.
     */
    constructor(workDatabase: WorkDatabase) : this() {
        target = workDatabase
    }

    /**
     * Throws ClassCastException unless target currently holds a Parcel.
     */
    fun encodeByte(byte: Byte) {
        (target as Parcel).writeByte(byte)
    }

    fun encodeFloat(float: Float) {
        (target as Parcel).writeFloat(float)
    }

    /** Writes the unit type as 0 (unspecified), 1 (sp) or 2 (em), followed by the value if the type is set. */
    fun encodeTextUnit(textUnit: TextUnit) {
        // Example: 12.sp writes byte 1 then 12f; an unspecified unit writes only byte 0.
        val type = textUnit.type
        var typeCode = 0
        if (type != TextUnitType.Unspecified) {
            if (type == TextUnitType.Sp) {
                typeCode = 1
            } else if (type == TextUnitType.Em) {
                typeCode = 2
            }
        }
        encodeByte(typeCode.toByte())

        // An unspecified unit has no value to write
        if (textUnit.type != TextUnitType.Unspecified) {
            encodeFloat(textUnit.value)
        }
    }
}
