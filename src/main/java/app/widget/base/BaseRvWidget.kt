/*
 * Base app widget provider that logs each lifecycle broadcast, both as a log line and as an event,
 * and leaves building RemoteViews to subclasses. onUpdate starts one coroutine per widget id, and
 * each one calls updateWidgets. onDeleted passes the removed ids to an injected store for
 * deletion. Both callbacks launch on one provider-wide coroutine scope, and dependencies are
 * resolved through Koin.
 */
package app.widget.base

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import app.widget.domain.SoftDeleteAppWidget
import app.jalrerex.AppWidgetEntity
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import widget.enumeration.WidgetSize
import logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseRvWidget(private val flags: Int = DEFAULT_FLAGS) : AppWidgetProvider(),
    KoinComponent {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Subclasses build the views for one stored widget record.
     */
    abstract fun createRemoteViews(context: Context, widgetInfo: AppWidgetEntity): RemoteViews

    /**
     * With SupervisorJob, a failure in one launched coroutine does not cancel the others. Main is
     * only the default dispatcher, and onUpdate overrides it.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    abstract val size: WidgetSize

    /**
     * Kept as a Lazy so that subclasses resolve the repository only when they first read it.
     */
    internal val widgetRepo: Lazy<WidgetRepo> = inject()
    private val sizeRepo: SoftDeleteAppWidget by inject()


    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        AppLogger.event(
            "appwidget_on_enabled: ${mapOf("widget_size" to size)}"
        )
        AppLogger.log("onEnabled: ${size}")
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        AppLogger.log("onDisabled: ${size}")
        AppLogger.event(
            "appwidget_on_disabled: ${mapOf("size" to size)}"
        )
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        manager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        super.onAppWidgetOptionsChanged(context, manager, appWidgetId, newOptions)
        // getInt returns 0 for any key that is missing from the bundle.
        val minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        val maxWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
        val maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        val appWidgetSize = AppWidgetSize(
            minWidth = minWidth,
            minHeight = minHeight,
            maxWidth = maxWidth,
            maxHeight = maxHeight,
        )
        // The new sizes are only logged; nothing is redrawn here.
        AppLogger.log("onAppWidgetOptionsChanged: ${size}, appWidgetId: $appWidgetId, newOptions: $newOptions, $appWidgetSize")
        AppLogger.event(
            "appwidget_on_options_changed: ${mapOf("appwidget_id" to appWidgetId)}"
        )
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Logging runs on the IO dispatcher so that it does not hold up the loop below.
        scope.launch(Dispatchers.IO) {
            AppLogger.log("onUpdate: ${size}, appWidgetIds: ${appWidgetIds.contentToString()}")
            AppLogger.event(
                "appwidget_on_update: ${mapOf("appwidget_ids" to appWidgetIds.contentToString())}"
            )
        }
        // Each id gets its own coroutine on Default, so the widgets update concurrently and a
        // failure for one id leaves the others running.
        for (appWidgetId in appWidgetIds) {
            scope.launch(Dispatchers.Default) {
                updateWidgets(
                    appWidgetManager,
                    appWidgetId,
                    context
                )
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        AppLogger.log("onReceive: ${size}")
        AppLogger.event(
            "appwidget_on_receive: ${mapOf("action" to intent?.action)}"
        )
        // super dispatches the broadcast to callbacks such as onUpdate and onDeleted, so this
        // logging always comes before theirs.
        super.onReceive(context, intent)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // contentToString prints "null" for a null array instead of throwing.
        AppLogger.log("onDelete: ${size}, appWidgetIds: ${appWidgetIds.contentToString()}")
        AppLogger.event(
            "appwidget_on_delete: ${mapOf("appwidget_ids" to appWidgetIds.contentToString())}"
        )
        // Null or empty arrays start no coroutine; otherwise deletion runs on the scope's Main
        // dispatcher.
        appWidgetIds?.let {
            if (it.isNotEmpty()) {
                scope.launch {
                    sizeRepo.delete(it)
                }
            }
        }
    }

}
