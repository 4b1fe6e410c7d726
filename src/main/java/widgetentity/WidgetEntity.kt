package widgetentity

import java.time.OffsetDateTime
import widget.enumeration.WidgetSize
import widgettype.WidgetType

/** A widget of the other-version editors as it is saved: kind, style name, size and settings JSON. */
data class WidgetEntity(
    val id: Long = 0L,
    val name: String,
    val type: WidgetType,
    val style: String,
    val size: WidgetSize,
    val createdAt: OffsetDateTime,
    val data: String,
)
