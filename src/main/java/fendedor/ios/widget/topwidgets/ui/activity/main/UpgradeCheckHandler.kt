/*
 * Sets whether the upgrade entry is visible from a pair (permission open, upgrade available), and
 * may queue the AppUpgrade dialog.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import upgrade.UpgradeManager

class UpgradeCheckHandler(private val activity: MainActivity2) {
    operator fun invoke(collectedValue: Pair<Boolean, Boolean>) {
        val (isOpenPermission, isAvailableForUpgrade) = collectedValue
        // With no upgrade available, visibility follows the permission flag alone, so (true,
        // false) shows the entry.
        if (!isAvailableForUpgrade) {
            activity.mainViewModel.setUpgradeVisible(isOpenPermission)
            return
        }
        if (isOpenPermission) {
            if (activity.upgradeViewModel.installPending) {
                activity.mainViewModel.showDialog(MainViewModel.DialogType.AppUpgrade)
            }
        }
        activity.upgradeViewModel
        val upgradeManager = UpgradeManager.getInstance()
        upgradeManager.refresh()
        // Read after refresh(); if this flag is false, even (true, true) hides the entry.
        val isEnable = upgradeManager.upgradeConfig.settings.upgradeOpenSetting.second
        activity.mainViewModel.setUpgradeVisible(isEnable && isOpenPermission)
    }
}
