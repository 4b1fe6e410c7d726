package app.widget.domain

import android.appwidget.AppWidgetManager
import android.content.Context
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import kotlinx.coroutines.CoroutineScope

/**
 * Bundles the Android handles and repository that widget updates read from.
 */
class WidgetUpdateContext(
    val context: Context,
    val appWidgetManager: AppWidgetManager,
    val widgetRepo: WidgetRepo,
    val scope: CoroutineScope
)
