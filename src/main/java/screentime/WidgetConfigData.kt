package screentime

import kotlinx.serialization.Serializable

/** The usage a screen-time widget shows: the period, the total, the rows. */
@Serializable
data class WidgetConfigData(
    val startTime: Long,
    val endTime: Long,
    val totalMillis: Long,
    val items: List<WidgetItem>,
    val hasPermission: Boolean,
    val isEmpty: Boolean,
)
