/*
 * Turns a serialized tab item into a typed style constant, choosing the style enum by widget type
 * and looking up the item's s string by constant name.
 */
package widget

import widget.enumeration.WidgetType
import widget.style.BasicStyle
import widget.style.CalendarStyle
import widget.style.ClockStyle
import widget.style.DefaultWidgetStyle
import widget.style.StyleOption
import widget.style.WeatherStyle
import widget.style.XPanelStyle

/**
 * valueOf is case-sensitive and throws IllegalArgumentException if s names no constant; the when
 * has no else, so each new WidgetType needs a branch here.
 */
fun toEnum(item: SimpleTab.Item): StyleOption {
    return when (item.type) {
        WidgetType.Photo -> BasicStyle.valueOf(item.s)
        WidgetType.Clock -> ClockStyle.valueOf(item.s)
        WidgetType.XPanel -> XPanelStyle.valueOf(item.s)
        WidgetType.Weather -> WeatherStyle.valueOf(item.s)
        WidgetType.Calendar -> CalendarStyle.valueOf(item.s)
        WidgetType.Distance -> DefaultWidgetStyle.valueOf(item.s)
    }
}
