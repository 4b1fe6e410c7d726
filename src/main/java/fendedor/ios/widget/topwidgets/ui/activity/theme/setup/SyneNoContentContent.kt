/*
 * Shows ThemePreviewScreen, with a SyneNoCloseAction on the view model as its close action and, as
 * its top content, SyneNoTopContent built from the view model, scope, context, UI state and
 * snackbar host.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.content.Context
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import app.addfriend.ThemePreviewScreen
import app.widget2.WidgetSnackbarHostState

@Composable
fun SyneNoContentContent(
    viewModel: SyneNoViewModel,
    scope: CoroutineScope,
    context: Context,
    uiState: SyneNoViewModel.UiState,
    snackbarHostState: WidgetSnackbarHostState
) {
    ThemePreviewScreen(
        onClose = SyneNoCloseAction(viewModel),
        topContent = SyneNoTopContent(viewModel, scope, context, uiState, snackbarHostState)
    )
}
