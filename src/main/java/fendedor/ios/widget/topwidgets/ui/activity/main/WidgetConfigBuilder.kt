package fendedor.ios.widget.topwidgets.ui.activity.main

import app.activity.coroutines.WidgetMetaInfo
import app.shortcut.ShortcutSource
import app.theme.WidgetState

internal class WidgetConfigBuilder(
    private val callback: (WidgetMetaInfo) -> Unit
) : (WidgetState) -> Unit {
    override fun invoke(it: WidgetState) {
        // Opens a saved widget: its id is kept, source is MY, and fromTag is fixed at -1.
        WidgetMetaInfo(
                type = it.myWidget.type,
                size = it.myWidget.size,
                style = it.myWidget.style,
                myWidgetId = it.myWidget.id,
                fromTag = -1,
                source = ShortcutSource.MY
            )
            .let(callback)
    }
}
