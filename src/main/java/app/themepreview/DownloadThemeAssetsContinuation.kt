/*
 * Shows a warning toast through the activity's snackbar manager; as a suspend extension it must be
 * called from a coroutine.
 */
package app.themepreview

import app.widget2.MessageDisplay
import app.widget2.MessageSeverity
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.ThemePreviewActivity

internal suspend fun ThemePreviewActivity.downloadThemeAssetsContinuation() {
    val mes = getString(R.string.message_int_error_2)
    snackbarManager.showSnackbar(mes, MessageSeverity.Warn, MessageDisplay.Toast)
}
