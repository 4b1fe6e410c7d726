package app.upgrade2

import dialog.UpgradeDialog

/**
 * The update dialog's steps sent on the manager's dialogEvents (ShowUpgradeDialogCoroutine): a dialog
 * is ready, it was dismissed, a check runs, or nothing is pending.
 */
sealed interface UpgradeState {
    class DialogReady(val dialog: UpgradeDialog) : UpgradeState

    data object Dismissed : UpgradeState

    data object Checking : UpgradeState

    data object Idle : UpgradeState
}
