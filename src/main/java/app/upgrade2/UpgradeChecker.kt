/*
 * Upgrade checker subclass that fixes its state holder type and ignores attached activities. It
 * adds a static check of whether to remind the user to upgrade. That check is based on the
 * reminder count, a forced flag and reminder points kept in the upgrade record.
 */
package app.upgrade2

import android.app.Activity
import kotlinx.coroutines.Job
import upgrade.SettingsProvider
import base.BaseActivity
import upgrade.UpgradeCheckerBase
import upgrade.UpgradeRecord
import upgrade.UpgradeStateHolder

open class UpgradeChecker : UpgradeCheckerBase() {

    final override fun createStateHolder(): UpgradeStateHolder {
        return UpgradeStateHolder()
    }

    companion object {
        /**
         * 是否需要提示更新
         */
        @JvmStatic
        fun shouldRemindUpgrade(activity: BaseActivity): Boolean {
            val helper = UpgradeRecord
            var needsToUpgrade = false
            // Four or more reminders already given means no reminder.
            if (helper.getInstance(activity).remindCount() < 4) {
                // A forced reminder skips the interval check and returns true.
                if (!helper.getInstance(activity).isRemindForced()) {
                    val record: UpgradeRecord = helper.getInstance(activity)
                    // 间隔值首次使用时从偏好设置读取并缓存
                    if (record.remindInterval == null) {
                        /**
                         * Read once from preferences with a default of -2, then cached on the
                         * record for later calls.
                         */
                        record.remindInterval = SettingsProvider.getInstance(record.context).preferences.getInt("pi_lmdsooat", -2)
                    }
                    val ignoredCount: Int = record.remindInterval ?: -2
                    val threshold: Int = helper.getInstance(activity).lastRemindPoint() + ignoredCount
                    // Reminds only once the current point passes the last reminder point plus the
                    // interval; e.g. last 10, interval 3: point 13 gives false, 14 gives true.
                    if (helper.getInstance(activity).currentPoint() <= threshold) {
                        return needsToUpgrade
                    }
                }
                needsToUpgrade = true
            }

            return needsToUpgrade
        }
    }

    final override fun attachActivity(activity: Activity) {
        // 无需处理
    }

    var updateInfo: Job? = null

}
