package converter

import widget.enumeration.WidgetType

/**
 * Room converter for the widget type column: the constant name is stored ("Distance"), and an
 * unknown name throws.
 */
object WeatherTypeConverter {
    @JvmStatic
    fun fromWidgetType(type: WidgetType): String = type.name

    @JvmStatic
    fun toWidgetType(value: String): WidgetType = WidgetType.valueOf(value)
}
