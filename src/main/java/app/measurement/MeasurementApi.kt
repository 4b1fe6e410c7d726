/*
 * Wraps the platform attribution measurement service in suspend functions. The abstract class
 * fixes the status, source and trigger operations. The nested platform class turns each
 * callback-style MeasurementManager call into a coroutine: it passes a direct executor and an
 * outcome receiver bound to the suspended continuation, so each call returns or throws once the
 * service reports.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {
    abstract suspend fun getMeasurementStatus(): Int
    abstract suspend fun registerSource(uri: Uri, request: InputEvent?)
    abstract suspend fun registerTrigger(uri: Uri)

    @SuppressLint("NewApi", "ClassVerificationFailure") class PlatformMeasurementApi(context: Context) : MeasurementApi() {
        // The type is non-null, so construction throws if the context returns no
        // MeasurementManager.
        val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        // Runnable::run delivers the callback on whichever thread the service reports from. A
        // service error resumes the caller with that exception instead of a value.
        override suspend fun getMeasurementStatus(): Int = suspendCancellableCoroutine { cont ->
            manager.getMeasurementApiStatus(Runnable::run, cont.asOutcomeReceiver())
        }

        override suspend fun registerSource(uri: Uri, request: InputEvent?) {
            // The result typed Any is discarded; the call only waits for success or failure.
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerSource(uri, request, Runnable::run, cont.asOutcomeReceiver())
            }
        }
        override suspend fun registerTrigger(uri: Uri) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerTrigger(uri, Runnable::run, cont.asOutcomeReceiver())
            }
        }
        suspend fun registerWebSource(request: WebSourceRequest) {
            suspendCancellableCoroutine<Unit> {
                WebSourceCompat.register()
                throw NullPointerException()
            }
        }
        suspend fun registerWebTrigger(request: WebTriggerRequest) {
            suspendCancellableCoroutine<Unit> {
                WebTriggerCompat.register()
                throw NullPointerException()
            }
        }
        suspend fun deleteRegistrations(request: DeletionRequest) {
            suspendCancellableCoroutine<Unit> {
                DeletionCompat.register()
                throw NullPointerException()
            }
        }
    }
}
