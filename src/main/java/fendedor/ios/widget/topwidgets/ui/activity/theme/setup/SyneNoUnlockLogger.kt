/*
 * Reads the view model's current state, logs the unlock count and list sizes, then sends a
 * theme_install_show analytics event whose value joins abTestTab, themeName and an unlock label.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import analytics.Analytics
import logging.AppLogger

fun SyneNoUnlockLogger(viewModel: SyneNoViewModel) {
    val value = viewModel.state.value
    val unlockItemsSize = value.unlockItems.size
    AppLogger.tag("SyneNoScreen")
    AppLogger.log("unlockedItemsSize: $unlockItemsSize")
    AppLogger.tag("SyneNoScreen")
    AppLogger.log(
        "wallpapers.size: " + value.wallpapers.size +
                ", iconSize: " + value.iconList.filterIsInstance<SetupCell.IconCell>().size +
                ", missingIcons: " + value.missingPredefineIcons.size +
                ", widgetSize: " + value.widgetList.size
    )
    // A theme counts as unlocked for VIP users or once every wallpaper, icon and widget has been unlocked
    val requiredUnlockSize =
        value.wallpapers.size + value.iconList.filterIsInstance<SetupCell.IconCell>().size + value.widgetList.size - value.missingPredefineIcons.size
    // For example, 10 wallpapers, 12 icon cells, 5 widgets and 2 missing icons require 25 unlock
    // items. An empty unlockItems list never counts for a non-VIP user, even when the requirement
    // is zero or less.
    val isUnlocked =
        value.isVip || (value.unlockItems.isNotEmpty() && unlockItemsSize >= requiredUnlockSize)
    Analytics.logEvent(
        "theme_install_show",
        value.abTestTab + '_' + value.themeName + "_" + (if (isUnlocked) "locked" else "lock")
    )
}
