/*
 * Handles upgrade events collected from a flow. It logs when a download or install finishes, and
 * on a failed install it moves the UI state to the UPGRADE_FINISH step. Cancel and window-close
 * events are ignored.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import kotlinx.coroutines.flow.update
import logging.AppLogger
import app.upgrade2.UpgradeEvent

class DownloadStateHandler(private val activity: MainActivity2) {
    operator fun invoke(collectedValue: UpgradeEvent) {
        when (collectedValue) {
            is UpgradeEvent.DownLoadFinished -> AppLogger.log("MainActivity2 DownLoadFinished")
            is UpgradeEvent.InstallFinished -> {
                // Only a failed install changes state; update applies the copy to the current
                // state on the mutable flow.
                if (!collectedValue.success) {
                    activity.mainViewModel.mutableUiState.update {
                        it.copy(upgradeStep = MainViewModel.UpgradeStep.UPGRADE_FINISH)
                    }
                }
                AppLogger.log("MainActivity2 InstallFinished")
            }
            UpgradeEvent.OnUpgradeCanceled -> {}
            UpgradeEvent.OnUpgradeWindowClose -> {}
        }
    }
}
