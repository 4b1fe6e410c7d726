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
 * valueOf is case-sensitive and throws IllegalArgumentException when s names no constant, so a bad
 * item fails here instead of defaulting.
 */
fun toEnum(item: SimpleTab.Item): StyleOption {
    // With no else branch, a new WidgetType will not compile until it is mapped here.
    return when (item.type) {
        WidgetType.BasicWidget -> BasicStyle.valueOf(item.s)
        WidgetType.ClockWidget -> ClockStyle.valueOf(item.s)
        WidgetType.XPanelWidget -> XPanelStyle.valueOf(item.s)
        WidgetType.WeatherWidget -> WeatherStyle.valueOf(item.s)
        WidgetType.CalendarWidget -> CalendarStyle.valueOf(item.s)
        WidgetType.DefaultWidget -> DefaultWidgetStyle.valueOf(item.s)
    }
}
