/*
 * Callback that shows the screen_capture_warning string as a warning-level toast through the
 * activity's snackbar host state.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

import androidx.lifecycle.lifecycleScope
import fendedor.ios.widget.topwidgets.R
import kotlinx.coroutines.launch
import app.widget2.MessageDisplay
import app.widget2.MessageSeverity

class ShowWarningToastAction(private val activity: ThemePreviewActivity) : () -> Unit {
    override fun invoke() {
        // Runs in lifecycleScope, which is cancelled when the activity is destroyed.
        activity.lifecycleScope.launch {
            activity.snackbarManager.showSnackbar(
                activity.getString(R.string.screen_capture_warning),
                MessageSeverity.Warn,
                MessageDisplay.Toast
            )
        }
    }
}
