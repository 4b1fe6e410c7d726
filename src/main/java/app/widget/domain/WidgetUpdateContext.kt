package app.widget.domain

import android.appwidget.AppWidgetManager
import android.content.Context
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import dto.MyWidgetDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bundles the Android handles and repository that widget updates read from.
 */
class WidgetUpdateContext(
    val context: Context,
    val appWidgetManager: AppWidgetManager,
    val widgetRepo: WidgetRepo,
    val scope: CoroutineScope
) {
    /**
     * Binds the home-screen widget appWidgetId to the saved widget and draws it (the picker's
     * choice), in this context's scope.
     */
    fun updateAppWidgetPreview(appWidgetId: Int, widget: MyWidgetDto) {
        scope.launch { updateAppWidgetCoroutine(this@WidgetUpdateContext, appWidgetId, widget) }
    }
}
