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
@SerialName("fendedor.ios.widget.topwidgets.data.widget.enumeration.style.DistanceStyle")
enum class DefaultWidgetStyle : StyleOption {
    DEFAULT;

    override fun label(): String = name

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DefaultWidgetStyle> {
        // Only the constant name travels in the parcel; a null or unknown name throws.
        override fun createFromParcel(parcel: Parcel): DefaultWidgetStyle = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<DefaultWidgetStyle>(size)
    }
}
