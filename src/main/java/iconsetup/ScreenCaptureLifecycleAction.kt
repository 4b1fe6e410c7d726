/*
 * Turns the setup screen's lifecycle events into registering and removing its
 * ScreenCaptureObserver, so captures are heard only between ON_START and ON_STOP; the class needs
 * API 34, where the capture callback exists.
 */
package iconsetup

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity
import kotlin.coroutines.Continuation

/** Registers the capture callback while the screen is started, and only then. */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
class ScreenCaptureLifecycleAction(
    private val activity: CustomIconSetupActivity,
    private val observer: ScreenCaptureObserver,
    private val continuation: Continuation<*>?,
) : suspend (Lifecycle.Event) -> Unit {
    override suspend fun invoke(event: Lifecycle.Event) {
        when (event) {
            // Each start registers and each stop removes the same observer, so the pair stays
            // balanced over repeated start and stop cycles.
            Lifecycle.Event.ON_START -> activity.registerScreenCaptureCallback(activity.mainExecutor, observer)
            Lifecycle.Event.ON_STOP -> activity.unregisterScreenCaptureCallback(observer)
            else -> Unit
        }
    }
}
