/*
 * Schedules an app-widget refresh for changed widget entities. It keeps the first entity for each
 * distanceFriendId, gathers their linked app widget IDs, cancels work tagged update_widget_work,
 * then enqueues one UpdateAppWidgetsWorker with the first entity's id and those IDs.
 */
package app.map

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import app.jalrerex.MyWidgetEntity
import fendedor.ios.widget.topwidgets.ui.activity.map.MapViewModel
import fendedor.ios.widget.topwidgets.work.UpdateAppWidgetsWorker

class DatabaseWidgetContinuation(private val viewModel: MapViewModel) {
    suspend fun invoke(p1: List<MyWidgetEntity>): Any {
        val uniqueGroup =
            p1.groupBy { it.distanceFriendId }
                .map {
                    it.value.first()
                }.filterNotNull()
        // Each reduce step appends the earlier list after the later one, so lists [1] and [2, 3]
        // give [2, 3, 1]. reduce needs at least one group, so p1 must be non-empty.
        val appWidgetsIds = uniqueGroup.map { myWidget ->
            viewModel.widgetRepo.appWidgetDao().findByMyWidgetId(myWidget.id).mapNotNull { it?.appWidgetId }
        }.reduce { one, two -> two.plus(one) }
        viewModel.remoteUserSource.cancelAllWorkByTag("update_widget_work")
        val data =
            Data.Builder().putLong("key_my_widget_id", p1.first().id)
                .putIntArray("key_app_widget_ids", appWidgetsIds.toIntArray()).build()
        val updateAppWidgetsWorker = OneTimeWorkRequest.Builder(
            UpdateAppWidgetsWorker::class.java
        ).addTag("update_widget_work").setInputData(data).build()
        viewModel.remoteUserSource.enqueue(updateAppWidgetsWorker)
        return Unit
    }
}
