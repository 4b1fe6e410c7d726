/*
 * Serializable request with snake_case widget_id and target_id; widgetId becomes 1 if absent when
 * decoding.
 */
package app.tracker.req

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.tracker.dto.req.SyncWidgetItemReq")
data class SyncWidgetItemReq(
    @SerialName("widget_id") val widgetId: Int = 1,
    @SerialName("target_id") val targetId: Int
)
