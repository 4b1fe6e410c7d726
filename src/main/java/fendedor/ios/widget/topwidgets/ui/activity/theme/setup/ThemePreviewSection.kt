/*
 * Shows the wallpapers from the UI state in ThemePreviewList at the given offset. Selection, taps
 * and picks go through SyneNoWallpaper helper objects built on the state and view model.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import h0.d_2

private class ThemePreviewSection(
    private val offset: Float,
    private val state: SyneNoViewModel.UiState,
    private val onIndicationPositioned: (d_2) -> Unit,
    private val viewModel: SyneNoViewModel,
    private val onSelected: (SetupItem) -> Unit,
    private val onPicked: (SetupItem) -> Unit,
) {

    @Composable
    operator fun invoke(modifier: Modifier) {
        // The matcher and both click handlers are new objects on each composition.
        // onIndicationPositioned is wrapped in a lambda that forwards its argument unchanged.
        ThemePreviewList(
            modifier = modifier,
            offset = offset,
            items = state.wallpapers,
            isSelected = SyneNoWallpaperMatchFilter(state),
            onClick = SyneNoWallpaperSelectHandler(viewModel, onSelected),
            onDoubleClick = SyneNoWallpaperPickHandler(viewModel, onPicked),
            onIndicationPositioned = { onIndicationPositioned(it) }
        )
    }
}
