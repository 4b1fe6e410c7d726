/*
 * Reacts to the result of a location permission request by asking the activity's view model to
 * locate, and reports a failed attempt as a warning snackbar through the activity's lifecycle
 * helper.
 */
package app.weather.coroutines

import logging.AppLogger
import app.widget2.MessageSeverity
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherActivity

class LocatingPermissionHandler(
    private val activity: AddWeatherActivity
) {

    companion object {
        private const val TAG = "tryLocating"
    }

    suspend operator fun invoke(permission: Boolean) {
        // A denied permission ends here silently.
        if (!permission) return
        
        AppLogger.tag(TAG)
        AppLogger.log("permission is granted, try locating")
        
        activity.viewModel.tryLocating { locatingFailedMessage ->
            // 定位失败，显示 snack bar
            AppLogger.tag(TAG)
            AppLogger.log("locating failed, show snackbar")
            activity.lifecycleHelper.showSnackbar(locatingFailedMessage, MessageSeverity.Warn)
        }
    }
}
