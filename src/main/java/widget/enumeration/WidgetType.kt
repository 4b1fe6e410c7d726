package widget.enumeration

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of a widget. Room stores the constant name ("Distance", see WidgetDaoImpl.findDistanceConfigs),
 * theme asset JSON names the kinds "basic", "clock", "xpanel", "weather", "calendar" and
 * "widgetdefault" (DownloadThemeUseCase), and intents carry the constant as a Parcelable ("eswt").
 * Photo widgets use BasicStyle, distance widgets DefaultWidgetStyle.
 *
 * The recovered callers name the same kinds in several spellings; the companion keeps those
 * spellings as other names of the constants below.
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.widget.enumeration.WidgetType")
enum class WidgetType : Parcelable {
    @SerialName("basic") Photo,
    @SerialName("clock") Clock,
    @SerialName("xpanel") XPanel,
    @SerialName("weather") Weather,
    @SerialName("calendar") Calendar,
    @SerialName("widgetdefault") Distance;

    companion object CREATOR : Parcelable.Creator<WidgetType> {
        override fun createFromParcel(parcel: Parcel): WidgetType {
            // Only the constant name travels in the parcel; a null or unknown name throws.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<WidgetType>(size)

        // Theme asset spellings (the serial names above).
        val basic get() = Photo
        val clock get() = Clock
        val xpanel get() = XPanel
        val weather get() = Weather
        val calendar get() = Calendar
        val widgetdefault get() = Distance

        // Spellings of the event mapper and the item mapper.
        val PhotoWidget get() = Photo
        val BasicWidget get() = Photo
        val ClockWidget get() = Clock
        val XPanelWidget get() = XPanel
        val WeatherWidget get() = Weather
        val CalendarWidget get() = Calendar
        val DistanceWidget get() = Distance
        val DefaultWidget get() = Distance

        // Spellings of StartWidgetActivityCoroutine (the distance widget counts steps).
        val WIDGET_TYPE_PHOTO get() = Photo
        val WIDGET_TYPE_CLOCK get() = Clock
        val WIDGET_TYPE_X_PANEL get() = XPanel
        val WIDGET_TYPE_XPANEL get() = XPanel
        val WIDGET_TYPE_WEATHER get() = Weather
        val WIDGET_TYPE_CALENDAR get() = Calendar
        val WIDGET_TYPE_STEP_COUNTER get() = Distance
        val WEATHER get() = Weather
        val DISTANCE get() = Distance
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
