/*
 * Decides whether a theme icon is offered. When reward ads are on and the user is not VIP, an icon
 * passes only if it is unlocked for this theme. In every other case, all icons pass.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import app.syneno.ThemeIcon
import content.ContentType as ItemType

internal class SyneNoIconMatchFilter(
    private val state: SyneNoViewModel.UiState
) : (ThemeIcon) -> Boolean {
    override fun invoke(it: ThemeIcon): Boolean {
        return if (state.isRewardAdEnabled && !state.isVip) {
            // An empty unlockItems list hides every icon. A match needs type Icon, a key equal to
            // iconName and the same themeId.
            state.unlockItems.any { i ->
                i.type == ItemType.Icon && i.key == it.iconName && state.themeId == i.themeId
            }
        } else {
            true
        }
    }
}
