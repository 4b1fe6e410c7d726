/*
 * Handles one upgrade state per call. It stores a ready dialog in the shared reference, dismisses
 * it and reports true on Dismissed, and on Idle waits for the activity to resume before reporting
 * true.
 */
package app.upgrade2

import androidx.lifecycle.Lifecycle
import dialog.UpgradeDialog
import kotlin.jvm.internal.Ref
import androidx.lifecycle.whenStateAtLeast
import base.BaseActivity

/**
 * 显示升级提示对话框协程
 */
class ShowUpgradeDialogCoroutine(private val activity: BaseActivity, private val dialog: Ref.ObjectRef<UpgradeDialog>, private val callback: ((Boolean) -> Unit)?) {
    suspend fun run(state: UpgradeState) {
        when (state) {
            is UpgradeState.DialogReady -> {
                dialog.element = state.dialog
            }
            UpgradeState.Dismissed -> {
                // If no DialogReady came first there is nothing to dismiss, yet the callback still
                // gets true.
                dialog.element?.dismiss()
                callback?.invoke(true)
            }
            UpgradeState.Checking -> {
                // 无需处理
            }
            UpgradeState.Idle -> {
                // run suspends here until the activity is at least resumed and the callback has
                // run.
                activity.lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED) {
                    ShowDialogCallbackCoroutine(callback)()
                }
            }
        }
    }
}
