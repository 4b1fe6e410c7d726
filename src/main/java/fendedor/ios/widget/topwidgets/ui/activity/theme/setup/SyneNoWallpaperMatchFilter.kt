/*
 * Decides whether a wallpaper is offered. When reward ads are on and the user is not VIP, only
 * wallpapers unlocked for the current theme pass. Otherwise, all of them pass.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import entity.WallpaperEntity
import content.ContentType as ItemType

internal class SyneNoWallpaperMatchFilter(
    private val state: SyneNoViewModel.UiState
) : (WallpaperEntity) -> Boolean {
    override fun invoke(it: WallpaperEntity): Boolean {
        return if (state.isRewardAdEnabled && !state.isVip) {
            // A match needs type Wallpaper, a key equal to the wallpaper's name and the same
            // themeId. An empty unlockItems list rejects all wallpapers.
            state.unlockItems.any { i ->
                i.type == ItemType.Wallpaper && i.key == it.name && state.themeId == i.themeId
            }
        } else {
            true
        }
    }
}
