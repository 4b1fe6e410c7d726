/*
 * Builds a widget's cache key from type, style, size and the minute-truncated update time, adding
 * extraData's hash for photo, weather, distance and XPanel widgets.
 */
package dto

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import widget.enumeration.WidgetType.Distance as WIDGET_TYPE_DISTANCE
import widget.enumeration.WidgetType.Photo as WIDGET_TYPE_PHOTO
import widget.enumeration.WidgetType.Weather as WIDGET_TYPE_WEATHER
import widget.enumeration.WidgetType.XPanel as WIDGET_TYPE_XPANEL

// 仅当extraData变化时，缓存会失效
// 或者，
// 对于天气、距离、照片，按照更新时间缓存到最接近的分钟。对于主题或XPanel，按照天或更加精确的时间缓存。
fun MyWidgetDto.buildCacheKey(): String {
    val widgetInfo = "${type}-${style}-${size}"
    // Without updateTime the current clock is used, so the key changes each minute;
    // ISO_LOCAL_DATE_TIME drops the offset, so 10:42:37 and 10:42:05 both give T10:42:00.
    val updateTime = (this.updateTime ?: OffsetDateTime.now())
        .withSecond(0)
        .withNano(0) // Truncate to the minute

    val subTypeInfo = when (type) {
        WIDGET_TYPE_PHOTO -> {
            // The safe cast yields null for other extraData kinds, leaving the refreshInterval
            // slot empty.
            val photoExtraData = this.extraData as? WidgetExtraData.PhotoWidgetExtraData
            "${updateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)}-${photoExtraData?.refreshInterval ?: ""}-${this.extraData?.hashCode() ?: 0}"
        }

        WIDGET_TYPE_WEATHER -> {
            // The unit is appended straight after the time with no separator.
            val unit = this.unitForWeatherOrDistance ?: ""
            "${updateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)}${unit}-${this.extraData?.hashCode() ?: 0}"
        }

        WIDGET_TYPE_DISTANCE -> {
            "${updateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)}-${this.extraData?.hashCode() ?: 0}"
        }

        WIDGET_TYPE_XPANEL -> {
            "${updateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)}-${this.extraData?.hashCode() ?: 0}"
        }

        // The remaining widget type is keyed by update time only
        else -> updateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }

    return "$widgetInfo-$subTypeInfo"
}
