/*
 * Checks on the IO dispatcher whether the update file exists for the version code in updateState,
 * or for 0 when there is no info. Then passes the answer to onCheckResult.
 */
package app.upgrade

import android.app.Activity
import app.update.data.assertS3FileExist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SideUpgradeChecker.sideUpgradeCheck(activity: Activity) {
    val exists = withContext(Dispatchers.IO) {
        assertS3FileExist(activity, (updateState.info?.versionCode ?: 0).toString())
    }
    onCheckResult(exists)
}
