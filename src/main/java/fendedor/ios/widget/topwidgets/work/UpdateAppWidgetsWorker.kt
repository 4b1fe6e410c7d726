/*
 * Redraws one or more home-screen widgets from a stored widget configuration as a WorkManager
 * coroutine job. doWork reads the widget ids and the configuration id from inputData. It fails
 * early when either is missing, free cache space is under 100 MiB, the configuration is absent or
 * marked deleted, or the system reports low memory. Otherwise each widget id gets RemoteViews from
 * a builder chosen by the widget type, and those views are pushed through AppWidgetManager.
 */
package fendedor.ios.widget.topwidgets.work

import factory.AdConfigFactory
import storage.CacheSettings
import app.event.mapper.EventMapper
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import logging.AppLogger

import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateAppWidgetsWorker(
    context: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(context, parameters), KoinComponent {

    private val appWidgetManager: AppWidgetManager by inject()
    private val widgetRepo: WidgetRepo by inject()
    /**
     * Context comes from Koin; the constructor parameter is not a property, so this.context below
     * refers to this injected instance.
     */
    private val context: Context by inject()
    private val cacheSettings: CacheSettings by inject()

    override suspend fun doWork(): Result {
        AppLogger.info("update app widgets")

        val appWidgetIds: IntArray? = inputData.getIntArray("key_app_widget_ids")
        val myWidgetId: Long = inputData.getLong("key_my_widget_id", -1)
        if (appWidgetIds == null || appWidgetIds.isEmpty()) {
            return Result.failure()
        }
        if (myWidgetId == -1L) {
            return Result.failure()
        }
        // 100 * 1024 * 1024 is 104,857,600 bytes, that is 100 MiB.
        if (cacheSettings.current().freeSpace < 100 * 1024 * 1024) {
            return Result.failure()
        }
        val widgetEntity = widgetRepo.myWidgetDao().findConfigById(myWidgetId)?.takeIf { !it.isDeleted } ?: return Result.failure()
        val widget = EventMapper.toDto(widgetEntity)

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo().also { memoryInfo ->
            activityManager.getMemoryInfo(memoryInfo)
            // Sizes are logged in whole MiB by integer division, e.g. 3,221,225,472 bytes shows as
            // 3072M.
            AppLogger.info(
                "memoryInfo: availMem: %dM, totalMem: %dM, threshold: %dM, lowMemory: %b",
                memoryInfo.availMem / 1024 / 1024,
                memoryInfo.totalMem / 1024 / 1024,
                memoryInfo.threshold / 1024 / 1024,
                memoryInfo.lowMemory,
            )
        }
        if (memoryInfo.lowMemory) {
            AppLogger.warn("low memory, skip update app widgets")
            return Result.failure()
        }
        for (appWidgetId in appWidgetIds) {
            // A new builder is created for every widget id, and each id renders the same
            // configuration.
            val builder = AdConfigFactory.createBuilder(widget.type, this.context)
            val remoteViews = builder.build(widget, appWidgetId)
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
        return Result.success()
    }
}
