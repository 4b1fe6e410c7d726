/*
 * Checks whether a provider has placed widgets and broadcasts an update to them, or asks the
 * launcher to pin a new widget once permission is granted.
 */
package repository

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import request.WidgetRequest
import target.WidgetTarget

/**
 * Pins new widgets through the launcher and asks placed ones to redraw.
 */
class WidgetRepository {
    fun updateWidget2(context: Context, target: WidgetTarget): Boolean? {
        val provider = ComponentName(context, target.provider)
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(provider)
        // With no placed widgets, this returns false without broadcasting, so the caller can tell
        // that nothing was asked to redraw.
        if (ids.isEmpty()) return false
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        )
        return true
    }

    fun addWidget(context: Context, request: WidgetRequest, granted: Boolean): UpdateResult {
        // Without the grant, this fails with no cause before the launcher is asked.
        if (!granted) return UpdateResult.Failure(null)
        val added = AppWidgetManager.getInstance(context)
            .requestPinAppWidget(ComponentName(context, request.provider), null, null)
        return UpdateResult.Success(added)
    }
}
