/*
 * Asks the launcher to pin the given provider's widget; returns false if the request throws,
 * otherwise true.
 */
package app.widget.domain

import android.appwidget.AppWidgetManager
import android.content.ComponentName

internal fun AppWidgetManager.pinWidgetRequest(componentName: ComponentName): Boolean {
    return try {
        requestPinAppWidget(componentName, null, null)
        true
    } catch (e: Throwable) {
        false
    }
}
