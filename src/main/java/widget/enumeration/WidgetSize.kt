/*
 * Lists the three widget sizes with their dimensions and short labels, for both serialization and
 * parceling. A parcel stores only the constant's name, and reading restores it with valueOf.
 */
package widget.enumeration

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.widget.enumeration.WidgetSize")
enum class WidgetSize(val width: Int, val height: Int, val label: String) : Parcelable {
    SMALL(148, 148, "S"),
    MEDIUM(321, 148, "M"),
    LARGE(321, 324, "L");

    companion object CREATOR : Parcelable.Creator<WidgetSize> {
        override fun createFromParcel(parcel: Parcel): WidgetSize{
            // Throws if the parcel holds no string or holds a name that matches no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<WidgetSize>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
