package usecase

import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import logging.AppLogger
import usageload.LoadUsageDataSource

/** Usage access: whether the app has it, and the sync of usage data. */
class UsageUseCase {
    fun checkUsagePermission(context: Context): Boolean {
        val appOps = context.getSystemService(AppOpsManager::class.java) ?: return false
        return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) ==
            AppOpsManager.MODE_ALLOWED
    }

    /** Usage is read from the device itself, so there is nothing to sync with a server. */
    suspend fun syncUsage(source: LoadUsageDataSource) {
        AppLogger.log("usage read on the device ($source)")
    }
}
