/*
 * Decides whether a theme widget is offered. With reward ads on and no VIP, only widgets unlocked
 * for this theme pass. Otherwise, all widgets pass.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import app.syneno.ThemeWidget
import content.ContentType as ItemType

internal class SyneNoWidgetMatchFilter(
    private val state: SyneNoViewModel.UiState
) : (ThemeWidget) -> Boolean {
    override fun invoke(it: ThemeWidget): Boolean {
        return if (state.isRewardAdEnabled && !state.isVip) {
            // A match needs type Widget, a key equal to the widget's name and the same themeId. An
            // empty unlockItems list hides all widgets.
            state.unlockItems.any { i ->
                i.type == ItemType.Widget && i.key == it.name && state.themeId == i.themeId
            }
        } else {
            true
        }
    }
}
