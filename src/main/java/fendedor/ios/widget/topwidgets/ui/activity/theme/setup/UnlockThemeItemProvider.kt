/*
 * Creates a new RewardAdManager set to the THEME_SETUP unlock type on every call.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import app.reward.RewardAdManager
import app.reward.UnlockType

object UnlockThemeItemProvider : () -> RewardAdManager {
    override fun invoke(): RewardAdManager =
        RewardAdManager(UnlockType.THEME_SETUP)
}
