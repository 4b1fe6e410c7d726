package app.upgrade2

import base.BaseActivity
import upgrade.UpgradeInfo

/**
 * The home's upgrade checker (UpgradeCheckerManager2.mainListener): the home's check asks the in-app
 * update service through its updater, and UpgradeResultCallback decides from what it answered.
 */
class MainUpgradeListener(@JvmField val outer: UpgradeCheckerManager2) : UpgradeChecker() {
    /** The update info the service gave; read back from it when missing. */
    @JvmField
    var upgradeInfo: UpgradeInfo? = null

    @JvmField
    var activity: BaseActivity? = null

    fun handleUpgradeInfo(info: UpgradeInfo) {
        upgradeInfo = info
        stateHolder.info = info
    }
}
