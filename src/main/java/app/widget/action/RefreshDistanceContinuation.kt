/*
 * Handles a refresh tap for a widget. It shows the refresh icon on every app widget bound to the
 * widget id and cancels earlier work carrying the update_widget_work tag. It then queues a fetch
 * job after a 3-second delay, followed by an update job, both given the same widget ids as input.
 */
package app.widget.action

import android.content.Context
import android.widget.RemoteViews
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.receiver.callback.RemoteActionReceiver
import fendedor.ios.widget.topwidgets.work.FetchWidgetInfoForDistanceWorker
import fendedor.ios.widget.topwidgets.work.UpdateAppWidgetsWorker
import java.util.concurrent.TimeUnit
import logging.AppLogger

internal class RefreshDistanceContinuation(
    private val receiver: RemoteActionReceiver,
    private val widgetId: Long,
    private val context: Context,
    private val appWidgetId: Int
) {

    suspend operator fun invoke() {

        // Null rows and null appWidgetId values are dropped; the whole result is null only when
        // the DAO returns null.
        val appWidgetIds = receiver.widgetRepo.appWidgetDao.findByMyWidgetId(widgetId)
            ?.mapNotNull { it?.appWidgetId }
            ?.toIntArray()
        val packageName = context.packageName
        val remoteViews = RemoteViews(packageName, -1)

        remoteViews.setImageViewResource(R.id.iv_refresh, R.drawable.basic_ic_res_refresh)
        AppLogger.d("appWidgetIds: ${appWidgetIds?.contentToString()}")
        receiver.appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, remoteViews)

        val tag = "update_widget_work"
        // The requests below carry this same tag, so cancelling by tag before enqueueing lets a
        // newer tap replace any chain still pending from an earlier one.
        receiver.debugDto.cancelAllWorkByTag(tag)

        val inputData = Data.Builder()
            .putLong("key_my_widget_id", widgetId)
            .putIntArray("key_app_widget_ids", appWidgetIds ?: intArrayOf(appWidgetId))
            .build()

        val fetchWidgetInfoForDistanceWorker = OneTimeWorkRequestBuilder<FetchWidgetInfoForDistanceWorker>()
            .addTag(tag)
            .setInitialDelay(3L, TimeUnit.SECONDS)
            // 设置工作请求的输入数据
            .setInputData(inputData)
            .build()

        val updateAppWidgetsWorker = listOf(
            OneTimeWorkRequestBuilder<UpdateAppWidgetsWorker>()
                .addTag(tag)
                .setInputData(inputData)
                .build()
        )

        // 在第一个请求之后追加更新请求: the update runs once the fetch has succeeded.
        receiver.debugDto.beginWith(listOf(fetchWidgetInfoForDistanceWorker))
            .then(updateAppWidgetsWorker)
            .enqueue()
    }
}
