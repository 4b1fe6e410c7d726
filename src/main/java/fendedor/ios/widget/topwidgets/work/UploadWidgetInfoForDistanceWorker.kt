/*
 * Uploads the device's current coordinates as tracker info, but only when a Distance widget exists
 * and enough storage is free. Koin injects the repositories lazily. The location flow runs under a
 * timeout, each point becomes a TrackerInfo, and uploads run one after another. Flow errors are
 * only logged, so the worker still returns success.
 */
package fendedor.ios.widget.topwidgets.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import app.widget.domain.LocationSource
import storage.CacheSettings as StorageMonitor
import widget.enumeration.WidgetType
import app.friend.FriendRepo
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.vivo.ErrorLogger
import app.tracker.req.WidgetInfo
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.timeout

class UploadWidgetInfoForDistanceWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(
    context,
    parameters
), KoinComponent {
    private val widgetRepo by inject<WidgetRepo>()
    private val trackerClient by inject<FriendRepo>()
    private val locationProvider by inject<LocationSource>()
    private val storageMonitor by inject<StorageMonitor>()

    override suspend fun doWork(): Result {
        AppLogger.e("upload location")

        // Give up when less than 100 MB of free space is left
        if (storageMonitor.current().freeSpace < 1024 * 1024 * 100) {
            return Result.failure()
        }

        val distanceWidgets =
            widgetRepo.myWidgetDao().getAll().filter { it.type == WidgetType.Distance }

        if (distanceWidgets.isEmpty()) {
            AppLogger.e("no distance widget found")

            return Result.success()
        }

        // The timeout throws if 5000 ms pass without an emission. The catch below stops that
        // exception.
        locationProvider.locationFlow(false).timeout(5000.milliseconds)
            .map {
                // A null location throws IllegalStateException, which ends the flow through the
                // catch below.
                it ?: error("location should not be null")
            }
            .map {
                WidgetInfo.TrackerInfo(
                    it.longitude.toString(),
                    it.latitude.toString(),
                )
            }
            .flatMapConcat {
                trackerClient.putWidgetInfo(it)
            }.catch {
                ErrorLogger.logErrorWithTag(null, it)
            }
            .collect {
                // Only a descriptor of 0 counts as success. A null response goes to the failed
                // branch.
                if (it?.descriptor == 0) {
                    AppLogger.e("upload tracker info success")
                } else {
                    AppLogger.e("upload tracker info failed: ${it?.message}")
                }
            }

        return Result.success()
    }
}
