/*
 * Reacts to upgrade dialog events for the settings entry. It logs shows and update clicks to
 * analytics. On an update click it marks the settings as applicable and stores the update type and
 * the source in preferences. It also serves as a Play Services task continuation that turns target
 * into a list.
 */
package app.upgrade

import app.upgrade2.UpgradeCheckerManager2
import analytics.Analytics
import preferences.PreferenceStore
import dialog.UpgradeDialog
import dialog.UpgradeDialogListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SettingUpgradeListener(
    val target: Any,
) : UpgradeDialogListener, Continuation<Any?, Task<MutableList<Any?>>> {
    override fun onReady() {
        target as SideUpgradeChecker
    }

    override fun onShow(dialog: UpgradeDialog) {
        // These casts smart-cast target so that manager can be reached below. A target of any
        // other type throws ClassCastException.
        target as SideUpgradeChecker
        target as UpgradeCheckerManager2.SettingsChecker

        Analytics.logEvent("update_show", "setting_${target.manager.updateType}")
    }

    override fun onIgnore() {
    }

    override fun onUpdateClick() {
        target as SideUpgradeChecker
        target as UpgradeCheckerManager2.SettingsChecker

        target.manager.settings.setUsApplicable(true)
        // Stores the update type, then the fixed source "setting", under two separate preference
        // keys.
        PreferenceStore.putString(
            target.manager.settings.prefs,
            "v1_usp_ttou",
            target.manager.updateType
        )
        PreferenceStore.putString(
            target.manager.settings.prefs,
            "v1_usp_toou",
            "setting"
        )
        Analytics.logEvent("update_click", "setting_${target.manager.updateType}")
    }

    override fun onDismiss() {
    }

    /**
     * Ignores the incoming task. Copies target, which must be a Collection, into a new list and
     * returns it as an already completed task.
     */
    override fun then(task: Task<Any?>): Task<MutableList<Any?>> {
        val result = mutableListOf<Any?>()
        result.addAll(target as Collection<*>)
        return Tasks.forResult(result)
    }
}
