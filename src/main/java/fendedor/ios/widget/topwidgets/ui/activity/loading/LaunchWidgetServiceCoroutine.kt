/*
 * Waits until the activity's lifecycle reaches RESUMED, starts the widget service inside that
 * window, and logs any throwable, such as the one raised when the lifecycle is destroyed first,
 * instead of rethrowing it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.loading

import app.vivo.ErrorLogger
import fendedor.ios.widget.topwidgets.service.WidgetService
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.withResumed

suspend fun CoroutineScope.launchWidgetServiceCoroutine(activity: LoadingActivity) {
    try {
        activity.lifecycle.withResumed {
            WidgetService.ServiceStarter.start(activity)
        }
    } catch (th: Throwable) {
        ErrorLogger.logError(null, th)
    }
}
