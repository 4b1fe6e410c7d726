/*
 * Runs the update-file check for the given version code on the IO dispatcher, which keeps that
 * work off the calling thread.
 */
package app.upgrade

import android.app.Activity
import app.update.data.assertS3FileExist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun showUpgradeDialog(
    activity: Activity,
    versionCode: Int,
) {
    withContext(Dispatchers.IO) { assertS3FileExist(activity, versionCode.toString()) }
}
