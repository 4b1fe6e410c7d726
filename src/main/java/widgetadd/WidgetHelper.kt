/*
 * Asks AppWidgetManager whether the current launcher supports pinning widgets on request.
 */
package widgetadd

import android.app.Activity
import android.appwidget.AppWidgetManager

class WidgetHelper(private val activity: Activity) {
    fun canPin(): Boolean = AppWidgetManager.getInstance(activity).isRequestPinAppWidgetSupported
}
