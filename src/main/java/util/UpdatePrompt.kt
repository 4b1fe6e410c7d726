package util

import analytics.Analytics
import fendedor.ios.widget.topwidgets.ui.activity.setting.SettingViewModel
import update.UpdateManager

/**
 * The settings "update app" row (shown only while an update can be installed): a tap asks the
 * upgrade checker to show its prompt.
 */
class UpdatePrompt {
    fun check(
        updateManager: UpdateManager,
        onUpdate: () -> Unit,
        onShowDialog: (SettingViewModel.Event) -> Unit,
    ) {
        Analytics.logEvent("update_setting_click", null)
        onUpdate()
    }
}
