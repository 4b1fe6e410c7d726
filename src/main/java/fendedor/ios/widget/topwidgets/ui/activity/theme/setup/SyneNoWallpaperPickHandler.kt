/*
 * Handles a wallpaper pick in three steps. It refreshes userState, hides the wallpaper guide, and
 * only then forwards the wallpaper as SetupItem.WallpaperItem to onSelected.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import entity.WallpaperEntity

internal class SyneNoWallpaperPickHandler(
    private val viewModel: SyneNoViewModel,
    private val onSelected: (SetupItem) -> Unit
) : (WallpaperEntity) -> Unit {
    override fun invoke(it: WallpaperEntity) {
        viewModel.userState.refresh()
        viewModel.setShowWallpaperGuide(false)
        onSelected(SetupItem.WallpaperItem(it))
    }
}
