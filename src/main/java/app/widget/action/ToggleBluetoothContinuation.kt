/*
 * Handles a widget tap. If a stored app widget exists for widgetId, it opens AddXPanelActivity
 * with the given uri as view data; otherwise it opens the system Bluetooth settings.
 */
package app.widget.action

import android.content.Context
import android.content.Intent
import android.provider.Settings
import fendedor.ios.widget.topwidgets.receiver.callback.RemoteActionReceiver
import fendedor.ios.widget.topwidgets.ui.activity.xpanel.AddXPanelActivity

internal class ToggleBluetoothContinuation(
    private val receiver: RemoteActionReceiver,
    private val widgetId: Int,
    private val context: Context,
    private val uri: String,
) {

    suspend operator fun invoke() {
        val appWidget = receiver.widgetRepo.appWidgetDao.getAppWidgetById(widgetId)
        if (appWidget != null) {
            val intent = android.content.Intent(
                android.content.Intent.ACTION_VIEW, 
                android.net.Uri.parse(uri), 
                context, 
                AddXPanelActivity::class.java
            ).apply {
                // FLAG_ACTIVITY_NEW_TASK is required because the context need not be an Activity;
                // the settings intent below sets it for the same reason.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } else {
            val intent = android.content.Intent(Settings.ACTION_BLUETOOTH_SETTINGS).apply {
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
