/*
 * Renders the screen by delegating to SyneNoContent, which receives the view model, snackbar host
 * state, UI state, banner LoadState and the click, select, unlock, page-change, watch-ad and
 * subscribe callbacks.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.runtime.Composable
import ad.banner.ui.LoadState
import app.widget2.WidgetSnackbarHostState

@Composable
fun SyneNoScreenUpdater(
    viewModel: SyneNoViewModel,
    snackbarHostState: WidgetSnackbarHostState,
    uiState: SyneNoViewModel.UiState,
    loadState: LoadState,
    onItemClick: (SetupItem) -> Unit,
    onItemSelect: (SetupItem) -> Unit,
    onUnlock: () -> Unit,
    onPageChange: (Int) -> Unit,
    onWatchAd: () -> Unit,
    onSubscribe: () -> Unit
) {
    // Every argument goes to SyneNoContent unchanged, so callbacks keep their identity and
    // this layer adds no state.
    SyneNoContent(
        viewModel = viewModel,
        snackbarHostState = snackbarHostState,
        uiState = uiState,
        loadState = loadState,
        onItemClick = onItemClick,
        onItemSelect = onItemSelect,
        onUnlock = onUnlock,
        onPageChange = onPageChange,
        onWatchAd = onWatchAd,
        onSubscribe = onSubscribe
    )
}
