/*
 * Labels each UpgradeDialogStatus for its dropdown; the exhaustive when forces new entries to get
 * one.
 */
package app.ads.override

import app.storage.UpgradeDialogStatus

fun UpgradeDialogStatus.desc(): String {
    return when (this) {
        UpgradeDialogStatus.None -> "不做修改"
        UpgradeDialogStatus.SolutionA -> "方案A"
        UpgradeDialogStatus.SolutionB -> "方案B"
    }
}
