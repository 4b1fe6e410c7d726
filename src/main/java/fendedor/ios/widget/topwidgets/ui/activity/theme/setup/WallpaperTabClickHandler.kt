/*
 * Handles a tap on the wallpaper tab. It resets selectedIndex to 0, switches the content type to
 * Wallpaper, and then clears whichever guide flag the captured state shows.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.runtime.MutableIntState
import content.ContentType
import preferences.PreferenceStore

private class WallpaperTabClickHandler(
    private val viewModel: SyneNoViewModel,
    private val state: SyneNoViewModel.UiState,
    private val selectedIndex: MutableIntState
) : () -> Unit {

    override fun invoke() {
        selectedIndex.intValue = 0

        viewModel.selectContentType(ContentType.Wallpaper)

        // The flags are read from the UiState given at construction. If the wallpaper guide is
        // shown, that branch runs and the icon-guide branch is skipped. If neither guide is shown,
        // nothing more happens.
        if (state.showWallpaperGuide) {
            viewModel.userState.resetInformedFlag()
            viewModel.setShowIconGuide(false)
        } else if (state.showIconGuide) {
            PreferenceStore.putBoolean(viewModel.userState.prefs, "v1_usp_ifcoii", false)
            viewModel.setShowWallpaperGuide(false)
        }
    }
}
