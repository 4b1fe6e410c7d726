/*
 * Ensures a non-empty downloaded update file for a version exists under filesDir/update. It reuses
 * the file while the last successful download lies within a check interval, and otherwise empties
 * the directory and downloads again. One stored timestamp serves all versions.
 * getUpdateInfoFromS3File reads the same path, so it finds nothing unless this has succeeded.
 */
package app.update.data

import android.content.Context
import androidx.core.content.edit
import upgrade.UpgradeRecord
import upgrade.SettingsProvider
import upgrade.UpgradeManager
import java.io.File

/**
 * 从S3远端仓库获取ConfigFile
 *
 * @param context 上下文
 */
suspend fun assertS3FileExist(context: Context, version: String): Boolean {
    // 调试启用 并且有填写本地目录
    if (UpgradeManager.getInstance().debug && UpgradeManager.getInstance().upgradeConfig.debugLocalS3InfoAssets.isNotEmpty()) {
        // No download is needed here, because getUpdateInfoFromS3File reads the configured asset
        // instead.
        return true
    }

    val s3Downloader = UpdateInfoFetcher
    var result = false
    try {
        val fileName = UpgradeManager.getInstance().upgradeConfig.s3PerFix + version
        val filepath: String = UpgradeManager.getInstance().upgradeConfig.s3Url + fileName
        val downloadDir = File(context.filesDir, "update")
        val downloadFile = File(downloadDir, fileName)
        val currentTimeMillis = System.currentTimeMillis()
        val record = UpgradeRecord.getInstance(context)
        // A missing key yields 0, so the interval test fails and a download follows.
        val lastUpdateSameConfigVersionTime =
            SettingsProvider.getInstance(record.context).preferences.getLong(
                "pl_lusct",
                0
            )

        val local_same = if (UpgradeManager.getInstance().debug) {
            UpgradeManager.getInstance().upgradeConfig.debugCheckInterval
        } else {
            // 86400000 ms is 24 hours. A download saved 20 hours ago gives 72000000, which is
            // below the limit, so a non-empty file is reused.
            86400000L
        }
        if (currentTimeMillis - lastUpdateSameConfigVersionTime < local_same
            && downloadFile.exists()
            && downloadFile.length() > 0
        ) {
            result = true
        } else {
            // Emptying the directory deletes files for other versions too, so they do not
            // accumulate.
            if (downloadDir.exists()) {
                try {
                    if (downloadDir.isDirectory) {
                        downloadDir.listFiles()?.forEach {
                            it.delete()
                        }
                    }
                } catch (e: Throwable) {
                    UpgradeManager.getInstance().upgradeConfig.logger.e(e)
                }
            } else {
                downloadDir.mkdirs()
            }
            s3Downloader.download(downloadFile, filepath)
            result = downloadFile.exists() && downloadFile.length() > 0
            // Only a non-empty file refreshes the timestamp, so a failed download is retried on
            // the next call.
            if (result) {
                // 更新时间戳
                val record = UpgradeRecord.getInstance(context)
                SettingsProvider.getInstance(record.context).preferences.edit {
                    putLong("pl_lusct", System.currentTimeMillis())
                }
            }
        }
    } catch (e: Throwable) {
        // Any error, including one from the download, is logged and reported as false.
        UpgradeManager.getInstance().upgradeConfig.logger.e(e)
        result = false
    }

    return result
}
