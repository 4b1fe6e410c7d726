package dto

import app.tracker.req.WidgetInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's own last location in a distance widget (UserData<LocationPoint>): when it was taken
 * (epoch seconds) and where (longitude and latitude as decimal text, see Location.toGeoPoint).
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.widget.dto.LocationPoint")
data class LocationPoint(
    val timestamp: Int = 0,
    val coordinates: WidgetInfo.TrackerInfo? = null,
)
