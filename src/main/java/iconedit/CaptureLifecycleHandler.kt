/*
 * Turns the icon editor's lifecycle events into registering and removing its CaptureCallback, so
 * captures are heard only between ON_START and ON_STOP; the class needs API 34, where the capture
 * callback exists.
 */
package iconedit

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconEditActivity
import kotlin.coroutines.Continuation

/** Registers the capture callback while the editor is started, and only then. */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
class CaptureLifecycleHandler(
    private val activity: CustomIconEditActivity,
    private val callback: CaptureCallback,
    private val continuation: Continuation<*>?,
) : suspend (Lifecycle.Event) -> Unit {
    override suspend fun invoke(event: Lifecycle.Event) {
        when (event) {
            // Each start registers and each stop removes the same callback, so the pair stays
            // balanced over repeated start and stop cycles.
            Lifecycle.Event.ON_START -> activity.registerScreenCaptureCallback(activity.mainExecutor, callback)
            Lifecycle.Event.ON_STOP -> activity.unregisterScreenCaptureCallback(callback)
            else -> Unit
        }
    }
}
