/*
 * Looks up the tapped widget in the theme database by its theme widget id. If it is found, it
 * tracks theme_widget_click with a suffix built from the stored size, type and style, followed by
 * the theme style and name. A missing row sends no event.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import analytics.Analytics
import kotlinx.coroutines.CoroutineScope
import app.activity.coroutines.WidgetRoutes

class WidgetClickTracker(
    val activity: SyneNoActivity,
    val widgetItem: SetupItem.WidgetItem,
    val themeState: SyneNoViewModel.UiState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val w = activity.themeDatabase.value.getWidgetDao().getWidgetById(widgetItem.widget.themeWidgetId)
        if (w != null) {
            val widgetType = w.type
            val style = w.style
            val events = WidgetRoutes.buildSuffix(w.size, widgetType, style)
            Analytics.track("theme_widget_click", "${events}_${themeState.style}_${themeState.themeName}")
        }
    }
}
