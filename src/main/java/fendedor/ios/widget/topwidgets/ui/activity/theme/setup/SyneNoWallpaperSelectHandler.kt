/*
 * Handles a wallpaper selection exactly as the pick handler does. It refreshes userState, hides
 * the wallpaper guide, and then passes SetupItem.WallpaperItem to onSelected.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import entity.WallpaperEntity

internal class SyneNoWallpaperSelectHandler(
    private val viewModel: SyneNoViewModel,
    private val onSelected: (SetupItem) -> Unit
) : (WallpaperEntity) -> Unit {
    override fun invoke(it: WallpaperEntity) {
        viewModel.userState.refresh()
        viewModel.setShowWallpaperGuide(false)
        onSelected(SetupItem.WallpaperItem(it))
    }
}
