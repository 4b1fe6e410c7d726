/*
 * Immutable value that holds a theme widget's id, name, type, size, style and path, with
 * data-class equality over all six.
 */
package app.syneno

import widget.style.StyleOption
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType

data class Widget(
    val themeWidgetId: Long,
    val name: String,
    val type: WidgetType,
    val size: WidgetSize,
    val style: StyleOption,
    val path: String
)
