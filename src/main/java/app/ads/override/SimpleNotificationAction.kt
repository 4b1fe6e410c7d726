/*
 * When run, sends onNotification a SnackBarInfo whose message is the simple-notification string,
 * leaving its other fields at their defaults.
 */
package app.ads.override

import android.content.Context
import fendedor.ios.widget.topwidgets.R
import app.widget2.SnackBarInfo

class SimpleNotificationAction(
    private val context: Context,
    private val onNotification: (SnackBarInfo) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNotification(
            SnackBarInfo(
                message = context.getString(R.string.app_ads_override_simple_notification),
            )
        )
    }
}
