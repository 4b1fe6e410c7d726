/*
 * Runs an upgrade check each time the activity reaches the resumed state. The launcher suspends in
 * repeatOnLifecycle, and the resume action logs and launches the dialog action in the lifecycle
 * scope. The dialog action either marks an update as available, asks the listener's updater to
 * check, or clears the flag and starts the view model's own check, depending on canUpdate and the
 * first upgradeOpenSetting value.
 */
package app.activity.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import upgrade.UpgradeManager
import logging.AppLogger
import app.upgrade2.UpgradeResultCallback
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import kotlinx.coroutines.launch

class UpgradeCheckerLauncher(private val activity: MainActivity2) {
    suspend operator fun invoke() {
        val lifecycleState = Lifecycle.State.RESUMED
        // repeatOnLifecycle starts this block on each resume and cancels it when the activity
        // drops below RESUMED. It returns only once the lifecycle is destroyed.
        activity.repeatOnLifecycle(lifecycleState) {
            UpgradeCheckerResumeAction(activity).invoke()
        }
    }

    class UpgradeCheckerResumeAction(private val activity: MainActivity2) {
        operator fun invoke() {
            AppLogger.setTag("UpgradeChecker")
            AppLogger.log("checkUpgrade on activity resume")
            // The check is launched in lifecycleScope rather than inside the repeating block, so
            // it is not cancelled when the activity pauses.
            activity.lifecycleScope.launch {
                UpgradeCheckerDialogAction(activity).invoke()
            }
        }

        class UpgradeCheckerDialogAction(private val activity: MainActivity2) {
            suspend operator fun invoke() {
                activity.upgradeViewModel.let { viewModel ->
                    val canUpdate = viewModel.canUpdate(true)
                    if (canUpdate) {
                        viewModel.updateCanUpdate(viewModel.canUpdate(true), true)
                    } else {
                        val listener = viewModel.mainListener
                        val upgradeManager = UpgradeManager.getInstance()
                        upgradeManager.ensureLoaded()
                        val isAfterUpdate = upgradeManager.upgradeConfig.settings.upgradeOpenSetting.first
                        if (isAfterUpdate as Boolean) {
                            listener.updater().checkForUpdate(activity, UpgradeResultCallback(listener, activity))
                        } else {
                            viewModel.updateCanUpdate(false, true)
                            viewModel.checkUpdate(activity, activity.lifecycleScope)
                        }
                    }
                }
            }
        }
    }
}
