package widget.style

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Styles of one widget kind, in the order the style pagers show them (pages are ordinals). The
 * label, used in routes and stored as the style column, is the constant name, and valueOf reads
 * it back.
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.widget.enumeration.style.WeatherStyle")
enum class WeatherStyle : StyleOption {
    Weather1, Weather2, Weather3;

    override fun label(): String = name

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<WeatherStyle> {
        // Only the constant name travels in the parcel; a null or unknown name throws.
        override fun createFromParcel(parcel: Parcel): WeatherStyle = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<WeatherStyle>(size)

        /** All styles in declaration order, so a page index is the style's ordinal. */
        fun styles(): List<WeatherStyle> = entries
    }
}
