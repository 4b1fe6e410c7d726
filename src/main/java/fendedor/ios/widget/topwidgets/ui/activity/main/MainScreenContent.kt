/*
 * Builds the main screen inside a `Box`. It shows `HomeScreen` with a Koin-provided view model,
 * then a snackbar bound to the activity's holder, then a loading widget when the main view model
 * asks for one. Every callback is a small function-object class bound to the activity or its view
 * model, which keeps the composable free of inline lambdas. The parameters are `State` objects
 * whose `.value` is read during composition, so a change to any of them recomposes this content
 * with the new tab, visibility and purchase state.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.widget2.LoadingWidget
import app.widget2.WidgetSnackbar
import ad.banner.ui.LoadState
import org.koin.androidx.compose.koinViewModel

@Composable
fun MainScreenContent(
    activity: MainActivity2,
    mainViewModelUiState: State<MainViewModel.UiState>,
    widgetsVisible: State<Boolean>,
    purchaseUiState: State<LoadState>
) {
    Box {
        // Resolved through Koin, so the same `HomeViewModel` instance is reused across
        // recompositions for the current view model owner.
        val homeViewModel = koinViewModel<HomeViewModel>()
        HomeScreen(
                viewModel = homeViewModel,
                myTab = mainViewModelUiState.value.index,
                widgetsVisible = widgetsVisible.value,
                notchHeight = mainViewModelUiState.value.notchVisible,
                topActionBarHeight = mainViewModelUiState.value.topActionBarVisible,
                purchaseUiState = purchaseUiState.value,
                onPopularThemeLaunchTargetSelect = ThemeItemClickHandler(activity),
                onFaqClick = FaqClickHandler(activity),
                onSubscribeResult = SubscribeResultHandler(activity),
                onHomeItemClick = ThemeScreenHandler(activity),
                openSettings = SettingsOpenAction(activity),
                disableScrolling = mainViewModelUiState.value.currentTab,
                onTabSelected = TabSelectHandler(activity),
                showWidgetGuide = mainViewModelUiState.value.selectedMyTab,
                showIfetUpsellResult = ResultLaunchHandler(activity),
                updateMyTab = UpdateMyTabReference(activity.mainViewModel),
                myTabChanged = mainViewModelUiState.value.myTabChanged
            )

        WidgetSnackbar(activity.snackbarHolder)
        // Declared last in the `Box`, so when shown, the loading widget draws above both the home
        // screen and the snackbar.
        if (activity.mainViewModel.showLoading()) {
            LoadingWidget()
        }
    }
}
