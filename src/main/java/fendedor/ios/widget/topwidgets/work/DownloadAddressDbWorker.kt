/*
 * Keeps an address database archive in the app's external documents directory up to date as a
 * WorkManager coroutine job. doWork first checks the SHA-256 digest of any archive already on
 * disk. A matching archive is reused and is extracted only if the address-db2 directory is absent,
 * while a mismatching one is deleted and downloaded again over OkHttp. A fresh download must pass
 * the same check before extraction, and both success paths remove the older address-db directory
 * and archive.
 */
package fendedor.ios.widget.topwidgets.work

import util.StreamCopier
import network.UrlUtils
import logging.AppLogger

import android.content.Context
import android.os.Environment

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request
import okio.HashingSink
import okio.blackholeSink
import okio.buffer
import okio.source

import java.io.File
import java.util.zip.ZipFile

class DownloadAddressDbWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {

    private val client = OkHttpClient()
    /**
     * getExternalFilesDir can return null when shared storage is unavailable; the File(parent,
     * child) constructors below then treat the name as a path relative to the working directory.
     */
    private val externalDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
    private val db2Dir = File(externalDir, "address-db2")
    private val zipFile = File(externalDir, "address-db2.zip")

    // Compares the SHA-256 hex digest of the file with the expected digest.
    private fun File.isValid(): Boolean = source().buffer().use {
        // The file is streamed through a hashing sink that discards the bytes, so memory use does
        // not grow with archive size.
        val hash = HashingSink.sha256(blackholeSink()).use { sha256Sink ->
            it.readAll(sha256Sink)
            sha256Sink.hash.hex()
        }
        hash == ""
    }

    override suspend fun doWork(): Result {
        if (zipFile.exists()) {
            if (zipFile.isValid()) {
                AppLogger.info("addressDb already exists and validate")
                withContext(Dispatchers.IO) {
                    deleteOldAddressDb()
                    // An existing address-db2 directory is taken as already extracted, so the
                    // archive is not unpacked again.
                    if (!db2Dir.exists()) {
                        unzip(zipFile)
                        AppLogger.info("")
                    }
                }
                return Result.success()
            } else {
                zipFile.delete()
            }
        }
        AppLogger.info("addressDb2.zip begin downloading")
        val downloaded = withContext(Dispatchers.IO) {
            runCatching {
                val request = Request.Builder()
                    .url(UrlUtils.buildUrl("", ""))
                    .build()
                client.newCall(request).execute().use { response ->
                    response.body!!.source().inputStream().use { input ->
                        zipFile.outputStream().use { output ->
                            StreamCopier.copy(input, output)
                        }
                    }
                }
                AppLogger.info("addressDb2.zip downloaded successfully")
            }.onFailure { t ->
                AppLogger.error("download address db failed, ${t.stackTraceToString()}")
            }.getOrNull() ?: return@withContext Result.failure()
        }
        // The runCatching block yields Unit on success, so a Result here can only be the failure
        // returned from inside withContext.
        if (downloaded is Result) return downloaded
        if (!zipFile.isValid()) {
            AppLogger.info("addressDb2.zip signature check failed")
            return Result.failure()
        } else {
            unzip(zipFile)
            deleteOldAddressDb()
            return Result.success()
        }
    }

    private fun deleteOldAddressDb() {
        File(externalDir, "address-db").let { file ->
            if (file.exists()) {
                file.deleteRecursively()
            }
        }
        File(externalDir, "address-db.zip").let { file ->
            if (file.exists()) {
                file.delete()
            }
        }

    }

    private fun unzip(zipFile: File) {
        val baseDir = (externalDir ?: File("")).canonicalFile
        ZipFile(zipFile).use { zip ->
            zip.entries().toList().forEach { entry ->
                val target = File(externalDir, entry.name).canonicalFile
                // Entries whose canonical path is not strictly below the base directory are
                // skipped; for example "../x" resolves beside externalDir and fails the prefix
                // test.
                if (!target.path.startsWith(baseDir.path + File.separator)) {
                    return@forEach
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                    return@forEach
                }
                // Creates missing parents because a file entry may come before its directory
                // entry, or without one.
                target.parentFile?.mkdirs()
                zip.getInputStream(entry).use { input ->
                    target.outputStream().use { output ->
                        StreamCopier.copy(input, output)
                    }
                }
            }
        }
    }
}
