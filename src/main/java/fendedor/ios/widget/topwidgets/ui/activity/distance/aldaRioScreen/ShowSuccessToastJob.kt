/*
 * Suspending job that shows the copy-success message through the snackbar host with Success
 * severity and the host's default display. When host is null, it does nothing.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import android.content.Context
import fendedor.ios.widget.topwidgets.R
import app.widget2.MessageSeverity
import app.widget2.WidgetSnackbarHostState
import kotlinx.coroutines.CoroutineScope

class ShowSuccessToastJob(private val context: Context, private val host: WidgetSnackbarHostState?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        host?.showSnackbar(context.getString(R.string.distance_detail_copy_success), MessageSeverity.Success)
    }
}
