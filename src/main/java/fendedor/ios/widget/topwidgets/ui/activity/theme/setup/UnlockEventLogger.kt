/*
 * Logs a widget unlock analytics event whose value joins the widget's size, type and style suffix
 * with the theme style and name.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import app.activity.coroutines.WidgetRoutes
import analytics.Analytics

class UnlockEventLogger(
    private val activity: SyneNoActivity,
    private val item: SetupItem,
    private val state: SyneNoViewModel.UiState
) {
    suspend operator fun invoke() {
        val database = activity.themeDatabase.value
        // The cast requires a WidgetItem, and the widget is looked up by its theme widget id.
        val widgetInfo = database.getWidgetDao()
            .getWidgetById((item as SetupItem.WidgetItem).widget.themeWidgetId)
        // No event is logged when no widget row matches.
        if (widgetInfo != null) {
            val configName = widgetInfo.run {
                WidgetRoutes.buildSuffix(widgetSize = size, widgetType = type, widgetStyle = style)
            }
            Analytics.logEvent(
                "theme_widget_unlock",
                "${configName}_${state.style}_${state.themeName}"
            )
        }
    }
}
