/*
 * When run, formats the app name into the formatted-notification string resource and passes the
 * text to onNotification as a SnackBarInfo with only a message set.
 */
package app.ads.override

import android.content.Context
import fendedor.ios.widget.topwidgets.R
import app.widget2.SnackBarInfo

class FormattedNotificationAction(
    private val context: Context,
    private val onNotification: (SnackBarInfo) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val appName = context.getString(R.string.app_name)
        val message = context.getString(R.string.app_ads_override_formatted_notification, appName)
        onNotification(SnackBarInfo(message = message))
    }
}
