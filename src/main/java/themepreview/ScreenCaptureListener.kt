package themepreview

import android.app.Activity
import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.ShowWarningToastAction
import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.ThemePreviewActivity

/** A screenshot of the theme preview was taken: the preview shows its screen-capture warning. */
class ScreenCaptureListener(private val activity: ThemePreviewActivity) : Activity.ScreenCaptureCallback {
    override fun onScreenCaptured() {
        ShowWarningToastAction(activity).invoke()
    }
}
