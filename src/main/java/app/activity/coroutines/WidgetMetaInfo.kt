/*
 * Carries a widget's type, size, style, optional IDs and referral across a Parcel by hand.
 * writeToParcel and createFromParcel must keep the same field order, since the parcel stores no
 * names. The order is type, size and style, then each nullable ID as a 0/1 flag followed by the
 * value when present, then the referral as its enum name.
 */
package app.activity.coroutines

import android.os.Parcel
import android.os.Parcelable
import app.shortcut.Referral
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.StyleOption

data class WidgetMetaInfo(
    val widgetType: WidgetType,
    val widgetSize: WidgetSize,
    val widgetStyle: StyleOption,
    val myWidgetId: Long?,
    val widgetId: Int?,
    val referral: Referral,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        widgetType.writeToParcel(parcel, flags)
        widgetSize.writeToParcel(parcel, flags)
        parcel.writeParcelable(widgetStyle, flags)
        // 先写 0/1 标记是否为 null
        if (myWidgetId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(myWidgetId)
        }

        if (widgetId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(widgetId)
        }

        // Stored by name so reading can rebuild it with Referral.valueOf. A name missing from
        // Referral makes valueOf throw.
        parcel.writeString(referral.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetMetaInfo> = WidgetMetaInfoCreator()
    }

    class WidgetMetaInfoCreator : Parcelable.Creator<WidgetMetaInfo> {
        override fun createFromParcel(parcel: Parcel): WidgetMetaInfo {
            return WidgetMetaInfo(
                widgetType = WidgetType.CREATOR.createFromParcel(parcel),
                widgetSize = WidgetSize.CREATOR.createFromParcel(parcel),
                widgetStyle = parcel.readParcelable(WidgetMetaInfo::class.java.classLoader)!!,
                myWidgetId = if (parcel.readInt() == 0) null else parcel.readLong(),
                widgetId = if (parcel.readInt() == 0) null else parcel.readInt(),
                referral = Referral.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<WidgetMetaInfo?> {
            return arrayOfNulls(size)
        }
    }
}
