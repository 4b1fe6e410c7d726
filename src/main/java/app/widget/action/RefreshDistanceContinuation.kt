package app.widget.action

import F3.e_2
import F3.n_2
import G3.x_2
import android.content.Context
import android.widget.RemoteViews
import androidx.work.Data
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

        // This is null when the DAO finds no rows. The icon update then gets null, and the work
        // input falls back to this appWidgetId alone.
        val appWidgetIds = receiver.widgetRepo.appWidgetDao.findByMyWidgetId(widgetId)
            ?.map { it.appWidgetId.toInt() }
            ?.toIntArray()
        val packageName = context.packageName
        val remoteViews = RemoteViews(packageName, -1)

        remoteViews.setImageViewResource(R.id.iv_refresh, R.drawable.basic_ic_res_refresh)
        AppLogger.d("appWidgetIds: ${appWidgetIds?.contentToString()}")
        receiver.appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, remoteViews)

        val tag = "update_widget_work"
        receiver.debugDto.c(tag)

        // The fetch request and the update request share this same input Data object.
        val inputData = Data(
            hashMapOf<String, Any?>(
                "key_my_widget_id" to widgetId,
                "key_app_widget_ids" to Data.a(appWidgetIds ?: intArrayOf(appWidgetId))
            )
        )
        Data.c(inputData)

        val fetchBuilder = n_2.a_2(FetchWidgetInfoForDistanceWorker::class.java)
            .a(tag)
            .e(3L, TimeUnit.SECONDS)
        // 设置工作请求的输入数据
        fetchBuilder.c.e = inputData
        val fetchWidgetInfoForDistanceWorker = fetchBuilder.b()

        var continuation: x_2 = receiver.debugDto.a(listOf(fetchWidgetInfoForDistanceWorker))

        val updateBuilder = n_2.a_2(UpdateAppWidgetsWorker::class.java)
            .a(tag)
        updateBuilder.c.e = inputData
        val updateAppWidgetsWorker = listOf(updateBuilder.b())

        // 在第一个请求之后追加更新请求
        if (updateAppWidgetsWorker.isNotEmpty()) {
            // The update request is built with the fetch continuation as its parent. Only this
            // combined continuation is started below.
            continuation = x_2(
                continuation.a,
                continuation.b,
                e_2.KEEP,
                updateAppWidgetsWorker,
                listOf(continuation)
            )
        }
        continuation.H()
    }
}
