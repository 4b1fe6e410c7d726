package manager

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import fendedor.ios.widget.topwidgets.work.UploadWidgetInfoForDistanceWorker
import kotlinx.coroutines.CoroutineScope
import prefs.DataStoreManager

/**
 * Uploads the user's location for distance widgets: whenever the widget list changes and is not
 * empty, one upload (UploadWidgetInfoForDistanceWorker, which skips when no distance widget exists)
 * is enqueued, replacing one still waiting.
 */
class WidgetDistanceUploader(
    val settings: DataStoreManager,
    val widgetRepository: WidgetRepository,
    val scope: CoroutineScope,
    val workManager: WorkManager,
) {
    fun upload(widgets: List<*>) {
        if (widgets.isNotEmpty()) {
            workManager.enqueueUniqueWork(
                UNIQUE_NAME,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(UploadWidgetInfoForDistanceWorker::class.java).build()
            )
        }
    }

    companion object {
        const val UNIQUE_NAME = "upload_widget_info_for_distance"
    }
}
