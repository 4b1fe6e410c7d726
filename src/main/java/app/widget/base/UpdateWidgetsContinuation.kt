/*
 * Builds and pushes the remote views for one app widget id. The widget's row is looked up first. A
 * missing or deleted row gets a fresh entity, which is inserted and then rendered with
 * createRemoteViews. A row with no matching config is also rendered with createRemoteViews. A row
 * with a config is mapped to a DTO and built by a view chosen from the DTO's type. The result is
 * then sent to the AppWidgetManager, and failures are reported rather than thrown.
 */
package app.widget.base

import android.appwidget.AppWidgetManager
import android.content.Context
import app.event.mapper.EventMapper
import app.vivo.ErrorLogger
import app.jalrerex.AppWidgetEntity
import dto.buildCacheKey
import factory.AdConfigFactory
import logging.AppLogger

internal suspend fun BaseRvWidget.updateWidgets(
    manager: AppWidgetManager,
    appWidgetId: Int,
    context: Context
) {
    // The four size bounds are read only for the debug log below; none of the builders here
    // receive them.
    val options = manager.getAppWidgetOptions(appWidgetId)
    val size = AppWidgetSize(
        minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH),
        minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT),
        maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH),
        maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
    )
    AppLogger.debug("Build RemoteView for appWidgetId: $appWidgetId, appWidgetSize: $size")

    val remoteView = run {
        val widget = widgetRepo.value.appWidgetDao().getAppWidgetById(appWidgetId)
        when {
            // A deleted row is handled like a missing one: a new entity carrying only this id is
            // inserted and rendered.
            widget == null || widget.isDeleted -> {
                val newWidget = AppWidgetEntity(appWidgetId = appWidgetId)
                AppLogger.event("appwidget_create_rv: ${
                    mapOf(
                        "appwidget_id" to appWidgetId,
                    )
                }")
                widgetRepo.value.appWidgetDao().insert(newWidget)
                createRemoteViews(context, newWidget)
            }
            else -> {
                // A null myWidgetId is looked up as 0L, so it falls to the config-missing branch
                // unless a config with id 0 exists.
                val config = widgetRepo.value.myWidgetDao().findConfigById(widget.myWidgetId ?: 0L)
                if (config == null) {
                    AppLogger.event("appwidget_reset_rv: ${
                        mapOf(
                            "appwidget_id" to widget.appWidgetId,
                        )
                    }")
                    createRemoteViews(context, widget)
                } else {
                    val widgetDto =  EventMapper.toDto(config)
                    val cacheKey = widgetDto.buildCacheKey()
                    AppLogger.event("appwidget_update_rv: ${
                        mapOf(
                            "appwidget_id" to widget.appWidgetId,
                            "widget_id" to config.id,
                            "key" to cacheKey,
                        )
                    }")
                    // The builder is chosen by the DTO's type and is given the widget id along
                    // with the DTO.
                    val widgetView = AdConfigFactory.create(widgetDto.type, context)
                    widgetView.build(widgetDto, widget.appWidgetId)
                }
            }
        }

    }
    // Update failures go to ErrorLogger and are not rethrown, so the debug log after this still
    // runs.
    runCatching {
        manager.updateAppWidget(appWidgetId, remoteView)
    }.onFailure { ErrorLogger.report(null, it) }
    AppLogger.debug("Update AppWidget(id: $appWidgetId) with $remoteView")
}
