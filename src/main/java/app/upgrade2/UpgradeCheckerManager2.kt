package app.upgrade2

import android.app.Activity
import app.storage.UspPrefs
import app.upgrade.SettingUpgradeListener
import app.upgrade.SideUpgradeChecker
import app.upgrade.UpgradeChecker
import analytics.Analytics
import dialog.UpgradeDialog
import dialog.UpgradeDialogListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import upgrade.UpgradeManager
import upgrade.UpgradeStateHolder

/**
 * Update checker of the Koin program (single in the Koin module). Two checks feed canUpdateStream
 * with (can update, now): the home's (now = true: mainListener asks the in-app update service,
 * UpgradeResultCallback decides) and the settings' (now = false: settingsChecker looks for the
 * update-info file, SideUpgradeChecker). Each result is gated by the library's remote switch pair.
 * The update file's address stays hidden, so both checks end on their no-update paths.
 */
class UpgradeCheckerManager2 : KoinComponent {
    companion object {
        @JvmField
        val INSTANCE = UpgradeCheckerManager2()
    }

    /** The update dialog opened from the settings' update row; dismiss closes it. */
    class UpgradePrompt {
        var dialog: UpgradeDialog? = null

        val showing: Boolean get() = dialog?.isShowing == true

        fun dismiss() {
            dialog?.dismiss()
            dialog = null
        }
    }

    val settings: UspPrefs by inject()

    private val scope: CoroutineScope by inject()

    /** Replays the last result, so a screen opened later learns it. */
    @JvmField
    val canUpdateFlow = MutableSharedFlow<Pair<Boolean, Boolean>>(replay = 1)
    val canUpdateStream: SharedFlow<Pair<Boolean, Boolean>> = canUpdateFlow
    val dialogEvents = MutableSharedFlow<UpgradeState>()
    val installEvents = MutableSharedFlow<UpgradeEvent>()
    val installEventsStream: SharedFlow<UpgradeEvent> = installEvents

    val upgradePrompt = UpgradePrompt()
    val upgradeChecker = UpgradeChecker()
    val mainListener = MainUpgradeListener(this)
    val settingsChecker = SettingsChecker()

    private var canUpdateNow = false
    private var canUpdateLater = false

    /** Whether an update may still be installed from the home's prompt. */
    var installPending = true

    /** The analytics label and stored kind of the update ("flexible" or "immediately"). */
    val updateType: String get() = if (mainListener.updateOptions().flexible) "flexible" else "immediately"

    /** The settings' checker: it looks for the update-info file and reports to the "later" slot. */
    inner class SettingsChecker : SideUpgradeChecker(UpgradeStateHolder()) {
        val manager: UpgradeCheckerManager2 get() = this@UpgradeCheckerManager2

        override fun onCheckResult(exists: Boolean) {
            val canBeUpdate = exists || isUpdateNeeded
            updateCanUpdate(canBeUpdate, false)
            // An update that was started and is no longer offered has been installed.
            if (!canBeUpdate && settings.prefs.getBoolean("v1_usp_isu", false)) {
                Analytics.logEvent(
                    "update_success",
                    "${settings.prefs.getString("v1_usp_toou", "setting")}_${settings.prefs.getString("v1_usp_ttou", "flexible")}"
                )
                settings.setUsApplicable(false)
            }
        }
    }

    /** The cached result of a slot, while the remote switch of that slot is on. */
    fun canUpdate(nowVersion: Boolean): Boolean {
        val switches = UpgradeManager.getInstance().upgradeConfig.settings.upgradeOpenSetting
        return when {
            nowVersion && !switches.first -> false
            !nowVersion && !switches.second -> false
            else -> if (nowVersion) canUpdateNow else canUpdateLater
        }
    }

    fun updateCanUpdate(canUpdate: Boolean, nowVersion: Boolean) {
        if (nowVersion) canUpdateNow = canUpdate else canUpdateLater = canUpdate
        scope.launch { canUpdateFlow.emit(canUpdate(nowVersion) to nowVersion) }
    }

    /** SettingActivity's start: the settings' checker is bound to the screen. */
    fun checkUpgrade(activity: Activity) {
        settingsChecker.attachActivity(activity)
        AppLogger.log("checkUpgrade ${activity.localClassName}")
    }

    /** The settings' check (SettingCheckUpdateLauncher, on each resume). */
    fun checkUpdate(activity: Activity, scope: CoroutineScope) {
        if (canUpdate(false)) {
            updateCanUpdate(canUpdate(false), false)
            return
        }
        if (!UpgradeManager.getInstance().upgradeConfig.settings.upgradeOpenSetting.second) {
            updateCanUpdate(false, false)
        } else {
            UpgradeManager.getInstance().init()
            settingsChecker.check(activity, scope)
        }
    }

    /** The settings' update row (shown while an update is offered): opens the update dialog. */
    fun checkUpgradeManually(activity: Activity, scope: CoroutineScope) {
        if (!canUpdate(false)) {
            checkUpdate(activity, scope)
            return
        }
        upgradePrompt.dialog = UpgradeDialog(activity, SettingUpgradeListener(settingsChecker)).also { it.show() }
    }

    /**
     * The home's update prompt (DialogDisplay): shows the update dialog while the home's check found
     * an update; [onClose] learns whether one was shown, when it closes.
     */
    fun launchWhats(activity: Activity, onClose: (Boolean) -> Unit) {
        if (!canUpdate(true)) {
            onClose(false)
            return
        }
        UpgradeDialog(activity, object : UpgradeDialogListener {
            override fun onReady() {}
            override fun onShow(dialog: UpgradeDialog) = Analytics.logEvent("update_show", "auto_$updateType")
            override fun onIgnore() {}
            override fun onUpdateClick() {
                Analytics.logEvent("update_click", "auto_$updateType")
                settings.setUsApplicable(true)
            }
            override fun onDismiss() = onClose(true)
        }).show()
    }
}
