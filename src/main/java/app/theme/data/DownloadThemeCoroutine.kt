/*
 * Downloads a theme zip over OkHttp, unpacks it into the themes directory and saves it through the
 * use case's database writer, sending states into the producer channel. A network interceptor
 * wraps the response body so each read reports progress while the body is copied to disk. A
 * non-successful response throws, which leaves the failure state to the caller's catch.
 */
package app.theme.data

import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.DownloadState
import endpoint.ThemeEndpoints
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import okhttp3.Request
import util.UrlUtils
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile

internal suspend fun ProducerScope<DownloadState>.downloadThemeCoroutine(
    useCase: DownloadThemeUseCase,
    downloadDir: File,
    themesDir: File,
    themeIdentifier: String
) {
    // Sent before any network work so the collector shows zero progress at once.
    trySend(DownloadState.Downloading(progress = 0))
    downloadDir.mkdirs()
    themesDir.mkdirs()
    val destZipFile = File(
        downloadDir, "$themeIdentifier.zip"
    )
    destZipFile.deleteOnExit()
    val request = Request.Builder()
        .url("${ThemeEndpoints.baseUrl()}$themeIdentifier${UrlUtils.decode("", "")}")
        .tag("DownloadThemeUseCase")
        .build()

    val client = useCase.httpClient.newBuilder().addNetworkInterceptor { chain ->
        val originalResponse = chain.proceed(chain.request())
        originalResponse.newBuilder().body(
            DownloadThemeUseCase.ProgressResponseBody(
                originalResponse.body!!,
                object : DownloadThemeUseCase.ProgressListener {
                    override fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                        if (!done && contentLength != -1L) {
                            // trySend does not suspend, so it can run inside the interceptor's
                            // callback. For example, 512 of 2048 bytes gives 25. An unknown length
                            // (-1) sends nothing.
                            trySend(
                                DownloadState.Downloading(
                                    progress = ((bytesRead.toFloat() / contentLength.toFloat()) * 100.0f).toInt()
                                )
                            )
                        }
                    }
                }
            )
        ).build()
    }.build()

    val call = client.newCall(request)
    val response = call.execute()

    if (response.isSuccessful) {
        val inputStream = response.body!!.source().inputStream()
        inputStream.use { input ->
            FileOutputStream(destZipFile).use { output ->
                input.copyTo(output)
            }
        }
        // Removes any earlier unpacked copy of this theme so that no stale files survive the new
        // extraction.
        File(
            themesDir, themeIdentifier
        ).deleteRecursively()
        ZipFile(destZipFile).use { zip ->
            zip.entries().asSequence().forEach { entry ->
                // skip entries whose path would land outside the themes directory
                if (!File(themesDir, entry.name).canonicalPath.startsWith(themesDir.canonicalPath + File.separator)) {
                    return@forEach
                }
                zip.getInputStream(entry).use { input ->
                    if (entry.isDirectory) {
                        File(themesDir, entry.name).mkdirs()
                    } else {
                        File(themesDir, entry.name).parentFile?.mkdirs()
                        FileOutputStream(File(themesDir, entry.name)).use { output ->
                            input!!.copyTo(output)
                        }
                    }
                }
            }
        }
        destZipFile.delete()
        // Reads content.json from the freshly unpacked folder, so this call must follow
        // extraction.
        val themeId = useCase.tryWriteToDatabase(themesDir, themeIdentifier)
        trySend(DownloadState.DownloadSuccess(themeId))
    } else {
        throw IllegalStateException("Download failed")
    }

    // callbackFlow requires this call. It keeps the channel open until the collector cancels, so
    // the flow does not complete after success.
    awaitClose()
}
