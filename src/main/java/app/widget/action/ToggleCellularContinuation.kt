/*
 * Handles a widget tap. If a stored app widget exists for widgetId, it opens MainActivity2 with
 * the given uri, placing its declared parent activities beneath it; otherwise it opens the system
 * data roaming settings.
 */
package app.widget.action

import android.content.Context
import android.content.Intent
import android.provider.Settings
import fendedor.ios.widget.topwidgets.receiver.callback.RemoteActionReceiver
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import androidx.core.app.TaskStackBuilder

internal class ToggleCellularContinuation(
    private val receiver: RemoteActionReceiver,
    private val widgetId: Int,
    private val context: Context,
    private val uri: String,
) {

    suspend operator fun invoke() {
        val appWidget = receiver.widgetRepo.appWidgetDao.getAppWidgetById(widgetId)
        if (appWidget != null) {
            val builder = TaskStackBuilder.create(context)
            val intent = android.content.Intent(
                android.content.Intent.ACTION_VIEW, 
                android.net.Uri.parse(uri), 
                context, 
                MainActivity2::class.java
            )
            val componentName = intent.component ?: intent.resolveActivity(context.packageManager)
            // Adds the parent activities declared for this component, so Back from MainActivity2
            // returns through them.
            componentName?.let {
                builder.addParentStack(it)
            }
            builder.addNextIntent(intent)
            // startActivities launches the stack as a new task, so no FLAG_ACTIVITY_NEW_TASK is
            // set on this intent, unlike in the settings branch.
            builder.startActivities()
        } else {
            val intent = android.content.Intent(Settings.ACTION_DATA_ROAMING_SETTINGS).apply {
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
