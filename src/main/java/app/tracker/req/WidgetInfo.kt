/*
 * Polymorphic widget info whose JSON subtype is picked by a widget_id discriminator; the value "1"
 * selects TrackerInfo, holding long and lat as strings.
 */
package app.tracker.req

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.tracker.dto.req.WidgetInfo")
@JsonClassDiscriminator("widget_id")
sealed interface WidgetInfo {
    @Serializable
    @SerialName("1")
    data class TrackerInfo(
        val long: String,
        val lat: String
    ) : WidgetInfo
}
