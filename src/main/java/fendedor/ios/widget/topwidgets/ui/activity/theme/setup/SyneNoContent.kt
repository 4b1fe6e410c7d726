/*
 * Builds the theme setup screen from the activity's view model. It collects UI state and banner ad
 * state with lifecycle awareness and renders ThemeList with one handler object per user action. It
 * reruns the unlock effect whenever the listed content changes and overlays a snackbar host and a
 * loading indicator.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.widget2.WidgetSnackbarHost
import app.widget2.LoadingWidget

/**
 * The pure composable part of the screen.
 */
@Composable
fun SyneNoContent(
    activity: SyneNoActivity,
    bundle: Bundle?
) {
    val viewModel = activity.viewModel
    // The handlers receive this State object rather than its value, so they read the current state
    // when clicked, not the state at composition.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val adState = activity.bannerAdManager.adStateFlow.collectAsStateWithLifecycle()

    ThemeList(
        viewModel = viewModel,
        snackbarState = activity.snackbarState,
        state = state.value,
        adState = adState.value,
        onInstallClicked = InstallItemHandler(state, bundle, activity),
        onTryItemClicked = InstallItemHandler2(state, bundle, activity),
        onFaqClicked = FaqClickHandler(activity),
        onEditIconClicked = EditIconClickHandler(activity, state),
        onBackClicked = activity::onBack,
        onSubscribeClicked = SubscribeClickHandler(activity)
    )

    // Once the theme's wallpapers, icons and widgets are listed, each resume logs theme_install_show.
    LaunchedEffect(state.value.wallpapers, state.value.iconList, state.value.widgetList) {
        SyneNoUnlockEffect(state.value, activity, viewModel)
    }

    WidgetSnackbarHost(
        hostState = activity.snackbarState
    )

    if (viewModel.isLoading) {
        LoadingWidget()
    }
}
