/*
 * Loads and parses the update plans for a version. In debug mode with a configured assets file, it
 * parses that asset as plain UTF-8 text. Otherwise it reads the file that assertS3FileExist
 * downloads, decodes it with Decoder and parses the result. Every failure is logged or printed and
 * yields null.
 */
package app.update.data

import android.content.Context
import com.atlaszz.decode.Decoder
import upgrade.UpgradeManager
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.max

suspend fun getUpdateInfoFromS3File(context: Context, version: String): UpdateInfo? {

    var updateInfoPlans: UpdateInfo? = null

    if (UpgradeManager.getInstance().debug && UpgradeManager.getInstance().upgradeConfig.debugLocalS3InfoAssets.isNotEmpty()) {
        // The lock is the UpdateInfoFetcher object, so this read excludes any other block
        // synchronized on it.
        synchronized(UpdateInfoFetcher) {
            try {
                val inputStream =
                    context.assets.open(UpgradeManager.getInstance().upgradeConfig.debugLocalS3InfoAssets)
                // available() is only an estimate, so it sets just the initial capacity, and the
                // stream grows as copyTo writes.
                val stringBuilder = ByteArrayOutputStream(
                    max(
                        DEFAULT_BUFFER_SIZE,
                        inputStream.available()
                    )
                )
                inputStream.copyTo(stringBuilder)
                val byteArray = stringBuilder.toByteArray()
                val sourceFile = String(byteArray, Charsets.UTF_8)
                inputStream.close()
                updateInfoPlans = sourceFile.let {
                    UpdateInfoFetcher.getUpdatePlans(it)
                }
            } catch (e: Throwable) {
                UpgradeManager.getInstance().upgradeConfig.logger.e(e)
            }
        }

        return updateInfoPlans
    }


    try {
        val fileName = UpgradeManager.getInstance().upgradeConfig.s3PerFix + version
        val downloadDir = File(context.filesDir, "update")
        val downloadFile = File(downloadDir, fileName)

        // A missing or empty file returns null without any attempt to decode.
        if (downloadFile.exists() && downloadFile.length() > 0) {
            val sourceFile = downloadFile.reader().use {
                it.readText()
            }
            // The content, and so the result, stays null unless Decoder.a is true and decoding
            // succeeds.
            val content = try {
                if (Decoder.a) {
                    Decoder.decodeStringServer(sourceFile)
                } else null
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }

            updateInfoPlans = content?.let {
                UpdateInfoFetcher.getUpdatePlans(it)
            }
        }
    } catch (e: Throwable) {
        UpgradeManager.getInstance().upgradeConfig.logger.e(e)
    }

    return updateInfoPlans
}
