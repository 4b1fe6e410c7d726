/*
 * Builds a WidgetMetaInfo from a tapped type, size and style, with no ids and a HOME referral. It
 * hands that to the callback first and then logs home_widget_click.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import analytics.Analytics
import app.activity.coroutines.WidgetMetaInfo
import app.shortcut.ShortcutSource
import app.widget.WidgetUtils
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.StyleOption

internal class WidgetClickHandler(
    private val callback: (WidgetMetaInfo) -> Unit
) : (WidgetType, WidgetSize, StyleOption) -> Unit {
    override fun invoke(widgetType: WidgetType, widgetSize: WidgetSize, widgetStyle: StyleOption) {
        WidgetMetaInfo(
                widgetType = widgetType,
                widgetSize = widgetSize,
                widgetStyle = widgetStyle,
                myWidgetId = null,
                widgetId = null,
                referral = ShortcutSource.HOME
            )
            .let(callback)

        val eventName = widgetType.name.lowercase()
        val size = widgetSize.label.lowercase()
        val type = WidgetUtils.styleName(widgetStyle)
        // The parameter is size_type_style: the label and type name are lowercased, and the style
        // name is used as returned. For example, a label Small with type CLOCK would give
        // small_clock_ followed by the style name.
        Analytics.log("home_widget_click", "${size}_${eventName}_$type")
    }
}
