package app.upgrade

import android.app.Activity
import app.update.data.AssertS3FileExistsJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun SideUpgradeChecker.sideUpgradeCheck(activity: Activity) {
    // Runs on IO. Without update info, the version checked is "0".
    val exists = withContext(Dispatchers.IO) {
        AssertS3FileExistsJob(activity, (updateState.info?.versionCode ?: 0).toString())
    }
    onCheckResult(exists)
}
