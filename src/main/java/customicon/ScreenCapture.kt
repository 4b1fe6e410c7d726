/*
 * Logs screen captures of the second custom-icon setup screen on Android 14 and later. The
 * registrar handles lifecycle events: it adds the listener on ON_START and removes it on ON_STOP,
 * so the callback is active only while the screen is started.
 */
package customicon

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity2
import kotlin.coroutines.Continuation
import timber.log.Timber

/** Hears that the second custom-icon setup screen was captured. */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
class ScreenCaptureListener(private val activity: CustomIconSetupActivity2) : Activity.ScreenCaptureCallback {
    override fun onScreenCaptured() {
        // Timber's tag applies only to the next log call on this thread, so it must come right
        // before d.
        Timber.tag("CustomIcon")
        Timber.d("screen captured")
    }
}

/** Registers the capture callback while the screen is started, and only then. */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
class ScreenCaptureRegistrar(
    private val activity: CustomIconSetupActivity2,
    private val listener: ScreenCaptureListener,
    private val continuation: Continuation<*>?,
) : suspend (Lifecycle.Event) -> Unit {
    override suspend fun invoke(event: Lifecycle.Event) {
        when (event) {
            // The callback runs on the activity's main executor, that is, on the main thread.
            Lifecycle.Event.ON_START -> activity.registerScreenCaptureCallback(activity.mainExecutor, listener)
            // Each ON_START is followed by an ON_STOP before the next start, so adds and removes
            // stay paired across restarts. Other events fall to else and do nothing.
            Lifecycle.Event.ON_STOP -> activity.unregisterScreenCaptureCallback(listener)
            else -> Unit
        }
    }
}
