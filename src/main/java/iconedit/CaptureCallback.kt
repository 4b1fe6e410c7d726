/*
 * Logs each screen capture of the custom-icon editor under the CustomIconEdit tag;
 * CaptureLifecycleHandler decides when it is registered.
 */
package iconedit

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconEditActivity
import logging.AppLogger

/** Hears that the icon editor was captured. */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
class CaptureCallback(private val activity: CustomIconEditActivity) : Activity.ScreenCaptureCallback {
    /**
     * Runs on the executor given at registration, the editor's main executor; the activity field
     * is never read.
     */
    override fun onScreenCaptured() {
        AppLogger.tag("CustomIconEdit")
        AppLogger.d("screen captured")
    }
}
