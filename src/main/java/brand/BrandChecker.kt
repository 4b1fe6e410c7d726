package brand

import android.appwidget.AppWidgetManager
import android.content.Context

/**
 * Whether the launcher lets the app pin a widget itself.
 */
object BrandChecker {
    fun isSupported(context: Context): Boolean =
        AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported
}
