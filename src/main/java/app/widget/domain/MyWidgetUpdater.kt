/*
 * Saves an edited widget and redraws all home-screen instances tied to it. The DTO is mapped and
 * stored. The row for widgetId, if present, is rebound to the DTO's id and merged with the app
 * widgets found by the mapped id, and all of them are updated. One RemoteViews, built for the
 * first entry, is then pushed to every id; any failure is logged and swallowed.
 */
package app.widget.domain

import android.appwidget.AppWidgetManager
import android.content.Context
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import dto.MyWidgetDto
import factory.AdConfigFactory
import app.event.mapper.EventMapper
import app.vivo.logErrorWithTag

class MyWidgetUpdater(
    private val context: Context,
    private val appWidgetManager: AppWidgetManager,
    private val widgetRepo: WidgetRepo,
) {
    suspend fun updateWidgets(
        myWidgetDto: MyWidgetDto,
        widgetId: Int,
    ) {
        runCatching {
            val myWidget = EventMapper.toEntity(myWidgetDto)
            widgetRepo.myWidgetDao.update(myWidget)
            val widgetDao = widgetRepo.appWidgetDao
            val widget = widgetDao.getAppWidgetById(
                widgetId
            )?.copyWithMyWidgetId(myWidgetDto.id)
            // Example: found widgets 7 and 9 plus widgetId 12 give [7, 9, 12]; if 12 is already
            // found, its stored row stays and the rebound copy is not added.
            var list = widgetDao.getAppWidgetsByCityId(myWidget.id).filterNotNull()
            if (list.isNullOrEmpty()) {
                if (widget != null) {
                    list = listOf(widget)
                } else {
                    list = emptyList()
                }
            } else {
                val mutableList = list.toMutableList()
                if (mutableList.none { it.appWidgetId == widgetId } && widget != null)
                    mutableList += widget
                list = mutableList
            }

            widgetDao.update(
                *list.toTypedArray()
            )
            if (list.isNotEmpty()) {
                val remoteViews = AdConfigFactory.create(
                    myWidgetDto.type,
                    context
                ).build(
                    myWidgetDto, list.first().appWidgetId
                )
                appWidgetManager.updateAppWidget(
                    list.map { it.appWidgetId }.toIntArray(),
                    remoteViews
                )
            }
        }.getOrElse { logErrorWithTag(null, it) }
    }
}
