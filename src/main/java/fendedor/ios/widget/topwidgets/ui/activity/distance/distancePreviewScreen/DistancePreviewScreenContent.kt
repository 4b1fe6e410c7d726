/*
 * Passes the distance preview screen's inputs straight through to DistanceContent, adding no logic
 * and keeping no state of its own. The caller owns the selected widget size, the distance unit and
 * the UI state, and learns of changes only through the callbacks.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import androidx.compose.runtime.Composable
import C.y0_2
import app.tracker.DistanceUnit
import widget.enumeration.WidgetSize
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceViewModel.UiState
import h0.d_2

@Composable
fun DistancePreviewScreenContent(
    navigator: y0_2,
    showTopBar: Boolean,
    showBackButton: Boolean,
    previewState: WidgetSize,
    onStateChange: (WidgetSize) -> Unit,
    showPreview: Boolean,
    viewState: UiState,
    onRefresh: () -> Unit,
    isEnabled: Boolean,
    theme: DistanceUnit,
    onThemeChange: (DistanceUnit) -> Unit,
    onItemClick: (d_2) -> Unit,
    onItemSelect: (d_2) -> Unit,
    onBack: () -> Unit
) {
    // Because the arguments are named, their order does not matter here. Only viewState is
    // renamed, to state, and theme and onThemeChange carry a DistanceUnit value.
    DistanceContent(
        navigator = navigator,
        showTopBar = showTopBar,
        theme = theme,
        onThemeChange = onThemeChange,
        onItemClick = onItemClick,
        onItemSelect = onItemSelect,
        showBackButton = showBackButton,
        onBack = onBack,
        previewState = previewState,
        onStateChange = onStateChange,
        showPreview = showPreview,
        state = viewState,
        onRefresh = onRefresh,
        isEnabled = isEnabled,
    )
}
