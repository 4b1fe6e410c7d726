package app.upgrade2

import android.app.Activity
import app.update.data.UpdateInfo
import logging.AppLogger

/*
 * The debug menu's update buttons on the Koin program's update checker. The update dialogs are
 * those of the in-house upgrade library, which no registry serves (see README), so a dialog
 * request is only logged; the prompt runs the checker, which reads no plan in this build.
 */

/** A sample update of the given plan ("A" or "B") for the debug buttons. */
fun UpgradeCheckerManager2.buildUpdateInfo(plan: String): UpdateInfo = UpdateInfo(name = "1.2.0", plan = plan)

/** The update prompt: shown only when the checker finds an update. */
fun UpgradeCheckerManager2.showUpdatePrompt(activity: Activity) = launchWhats(activity) {}

fun UpgradeCheckerManager2.showUpdateDialog(activity: Activity, info: UpdateInfo, mode: Int) {
    AppLogger.log("update dialog ${info.plan}/$mode on ${activity.localClassName}: no upgrade library in this build")
}
