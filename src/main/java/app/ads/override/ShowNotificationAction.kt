/*
 * When run, sends onNotification a SnackBarInfo built from the hint and override-notification
 * strings, with MessageDisplay.Notification set as its type, unlike the other notification
 * actions.
 */
package app.ads.override

import android.content.Context
import fendedor.ios.widget.topwidgets.R
import app.widget2.MessageDisplay
import app.widget2.SnackBarInfo

class ShowNotificationAction(
    private val context: Context,
    private val onNotification: (SnackBarInfo) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNotification(
            SnackBarInfo(
                context.getString(R.string.hint),
                context.getString(R.string.app_ads_override_notification),
                type = MessageDisplay.Notification
            )
        )
    }
}
