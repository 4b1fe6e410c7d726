/*
 * Suspending job that shows the friend-limit message as a warning toast, with "10" formatted into
 * the string resource. When host is null, nothing is shown.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import android.content.Context
import fendedor.ios.widget.topwidgets.R
import app.widget2.MessageDisplay
import app.widget2.MessageSeverity
import app.widget2.WidgetSnackbarHostState
import kotlinx.coroutines.CoroutineScope

class ShowFriendLimitToastJob(private val context: Context, private val host: WidgetSnackbarHostState?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        host?.showSnackbar(context.getString(R.string.distance_friend_max_10, "10"), MessageSeverity.Warn, MessageDisplay.Toast)
    }
}
