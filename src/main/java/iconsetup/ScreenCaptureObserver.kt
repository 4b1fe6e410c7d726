/*
 * Logs each screen capture of the custom-icon setup screen under the CustomIcon tag;
 * ScreenCaptureLifecycleAction decides when it is registered.
 */
package iconsetup

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity
import logging.AppLogger

/** Hears that the custom-icon setup screen was captured. */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
class ScreenCaptureObserver(private val activity: CustomIconSetupActivity) : Activity.ScreenCaptureCallback {
    /**
     * Runs on the screen's main executor given at registration; the activity field is never read.
     */
    override fun onScreenCaptured() {
        AppLogger.tag("CustomIcon")
        AppLogger.d("screen captured")
    }
}
