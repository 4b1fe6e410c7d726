/*
 * Turns the WidgetState of a saved widget into a WidgetMetaInfo with its type, size, style and id
 * and a MY referral, then passes it on. myWidgetId is set to the saved widget's id, and widgetId
 * stays null.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import app.activity.coroutines.WidgetMetaInfo
import app.shortcut.ShortcutSource
import app.theme.WidgetState

internal class WidgetConfigBuilder(
    private val callback: (WidgetMetaInfo) -> Unit
) : (WidgetState) -> Unit {
    override fun invoke(it: WidgetState) {
        WidgetMetaInfo(
                widgetType = it.myWidget.type,
                widgetSize = it.myWidget.size,
                widgetStyle = it.myWidget.style,
                myWidgetId = it.myWidget.id,
                widgetId = null,
                referral = ShortcutSource.MY
            )
            .let(callback)
    }
}
