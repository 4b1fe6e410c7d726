package app.upgrade

import android.app.Activity
import app.update.data.AssertS3FileExistsJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun showUpgradeDialog(
    activity: Activity,
    versionCode: Int,
) {
    // The file check runs on the IO dispatcher, and its result is discarded.
    withContext(Dispatchers.IO) { AssertS3FileExistsJob(activity, versionCode.toString()) }
}
