/*
 * Composes the theme preview. It wraps the activity in callback objects and passes them, with the
 * view model and snackbar state, to ThemePreviewScreen.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.widget2.WidgetSnackbarHost

@Composable
fun ThemePreviewContent(activity: ThemePreviewActivity) {
    Box(modifier = Modifier) {
        val viewModel = activity.viewModel
        val snackbarManager = activity.snackbarManager
        // These callbacks are plain objects rebuilt on each recomposition, and each holds only the
        // activity reference.
        val showDownloadDialog = ShowDownloadDialogAction(activity)
        val openFaq = OpenFaqAction(activity)
        val showWarningToast = ShowWarningToastAction(activity)
        val launchThemeNotice = LaunchThemeNoticeAction(activity)
        val onThemeItemClicked = ThemeItemClickHandler(activity)
        val onEditTheme = SyneNoLauncher(activity)
        val onBlockTheme = ShowBlockThemeDialogAction(activity)
        ThemePreviewScreen(viewModel, snackbarManager, showDownloadDialog, openFaq, showWarningToast, launchThemeNotice, onThemeItemClicked, onEditTheme, onBlockTheme)
        // This is the same object the screen receives, so snackbars it shows appear here. As the
        // Box's last child, the host draws above the screen.
        val snackbarHostState = activity.snackbarManager
        WidgetSnackbarHost(snackbarHostState)
    }
}
