package app.upgrade2

import android.app.Activity
import app.upgrade.UpgradeChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Update checker of the Koin program (single in the Koin module). The update plan comes from the
 * update-info file whose decoding stays hidden (no decoder in this build), so no plan is ever read:
 * canUpdateStream stays false and the prompts are never shown.
 */
class UpgradeCheckerManager2 {
    companion object {
        @JvmField
        val INSTANCE = UpgradeCheckerManager2()
    }

    /** The prompt shown over a screen when an update is ready. */
    class UpgradePrompt {
        var showing = false
            private set

        fun dismiss() {
            showing = false
        }
    }

    private val canUpdate = MutableStateFlow(false)
    val canUpdateStream: StateFlow<Boolean> = canUpdate
    val upgradePrompt = UpgradePrompt()
    val upgradeChecker = UpgradeChecker()

    /** The update info could not be decoded: nothing to install. */
    private fun readUpdatePlan(): Boolean = false

    fun checkUpgrade(activity: Activity) {
        canUpdate.value = readUpdatePlan()
        AppLogger.log("checkUpgrade ${activity.localClassName}: ${canUpdate.value}")
    }

    /**
     * The home's update prompt (what is new in the update): checks for an update first. No plan is
     * read in this build, so no prompt opens and [onClose] learns at once that none was shown.
     */
    fun launchWhats(activity: Activity, onClose: (Boolean) -> Unit) {
        checkUpgrade(activity)
        onClose(false)
    }

    fun checkUpgradeManually(activity: Activity, scope: CoroutineScope) {
        scope.launch { checkUpgrade(activity) }
    }
}
