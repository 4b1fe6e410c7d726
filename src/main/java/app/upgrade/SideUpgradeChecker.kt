/*
 * An upgrade checker built on the library base, whose state comes from the given holder. onCheck
 * runs the update-file check and hands the result to onCheckResult.
 */
package app.upgrade

import upgrade.UpgradeCheckerBase
import upgrade.UpgradeStateHolder
import android.app.Activity

open class SideUpgradeChecker(val config: UpgradeStateHolder) : UpgradeCheckerBase() {
    /**
     * True when the update info's type is 1, 2 or 3. False for any other type, or when there is no
     * info.
     */
    val isUpdateNeeded
        get() = updateState.info?.takeIf { it.type == 2 } != null
                || updateState.info?.takeIf { it.type == 3 } != null
                || updateState.info?.takeIf { it.type == 1 } != null

    final override val stateHolder: UpgradeStateHolder get() = config

    final override fun onAttach(activity: Activity) {
    }

    /** The library's check runs the read of the update file (SideUpgradeCheckContinuation). */
    override suspend fun onCheck(activity: Activity) = sideUpgradeCheck(activity)

    open fun onCheckResult(exists: kotlin.Boolean) {
        throw NullPointerException()
    }
}
