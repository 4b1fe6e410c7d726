/*
 * Schedules one background job to refresh the app widgets bound to updated configs. It keeps the
 * first config for each friend id, looks up the app widget ids bound to each kept config and
 * merges them. It then cancels queued work tagged update_widget_work and enqueues
 * UpdateAppWidgetsWorker with the first config's id and all the merged widget ids.
 */
package app.distance.gps

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import app.jalrerex.MyWidgetEntity
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceViewModel
import fendedor.ios.widget.topwidgets.work.UpdateAppWidgetsWorker

class DatabaseWidgetUpdateJob(private val viewModel: AddDistanceViewModel) {
    /**
     * The list must be non-empty, because both reduce and first() need an element. For two friends
     * whose widgets have ids [3] and [5], ids becomes [5, 3].
     */
    suspend operator fun invoke(it: List<MyWidgetEntity>) {
        // One widget per friend; collect the app widget ids bound to each of them
        val ids = it
            .groupBy { event -> event.distanceFriendId }
            .map { pair ->
                pair.value.first()
            }.filterNotNull()
            .map { item ->
                viewModel.widgetRepository.appWidgetDao()
                    .findByMyWidgetId(item.id).filterNotNull().map { dao ->
                        dao.appWidgetId
                    }
            }.reduce { list, widgetIds ->
                widgetIds + list
            }
        viewModel.dataStore.cancelAllWorkByTag("update_widget_work")
        val workData = Data.Builder()
            .putLong("key_my_widget_id", it.first().id)
            .putIntArray("key_app_widget_ids", ids.toIntArray())
            .build()
        viewModel.dataStore.enqueue(
            OneTimeWorkRequest.Builder(
                UpdateAppWidgetsWorker::class.java,
            ).setInputData(workData)
                .addTag("update_widget_work")
                .build()
        )
    }
}
