/*
 * Provides a WorkManager worker that does no work and reports success immediately whenever it
 * runs.
 */
package fendedor.ios.widget.topwidgets.work

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

class DummyWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : Worker(context, workerParameters) {
    override fun doWork(): Result {
        return Result.success()
    }
}
