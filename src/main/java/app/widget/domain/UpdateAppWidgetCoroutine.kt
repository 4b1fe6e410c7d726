/*
 * Binds one appWidgetId to a saved widget and redraws only that home-screen instance. An existing
 * row is copied with params.id and updated, while a missing one is inserted new, so the row exists
 * before drawing. Views are built by the factory for params.type; any failure is logged and
 * swallowed.
 */
package app.widget.domain

import dto.MyWidgetDto
import factory.AdConfigFactory
import logging.AppLogger
import app.vivo.logErrorWithTag
import app.jalrerex.AppWidgetEntity

suspend fun updateAppWidgetCoroutine(
    context: WidgetUpdateContext,
    widgetId: Int,
    params: MyWidgetDto
) {
    runCatching {
        val widgetRepo = context.widgetRepo
        var entity =
            widgetRepo.appWidgetDao.getAppWidgetById(
                widgetId
            )?.copyWithMyWidgetId(params.id)
        if (entity == null) {
            AppLogger.d("AppWidget(id=$widgetId) is not exist,create new widget with myWidgetDto")
            entity = AppWidgetEntity(widgetId, params.id)
            widgetRepo.appWidgetDao.insert(entity) // 插入新小组件
        } else {
            widgetRepo.appWidgetDao.update(entity) // 更新新小组件所属的myWidgetId
        }
        val adConfig = AdConfigFactory.create(
            params.type,
            context.context
        )
        val remoteViews = adConfig.build(
            params, entity.appWidgetId
        )
        context.appWidgetManager.updateAppWidget(
            entity.appWidgetId,
            remoteViews
        )
    }.getOrElse { logErrorWithTag(null, it) }
}
