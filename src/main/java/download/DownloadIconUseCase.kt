/*
 * Returns a cold flow. Each collection checks the URL, copies the response body through an 8 KB
 * buffer into the target file, and emits percent progress when the length is known. It ends with
 * Success carrying the icon id, or with Failed. An IOException while connecting, reading or
 * writing ends in Failed, and an opened connection is disconnected in every case.
 */
package download

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.IconItem

/**
 * Downloads an icon pack's zip to filesDir/icons/<id>.zip, reporting progress; the pack is then
 * known by its id.
 */
class DownloadIconUseCase @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * invoke never emits Idle.
     */
    sealed interface DownloadState {
        data object Idle : DownloadState
        data class Downloading(val progress: Int) : DownloadState
        data class Success(val id: Long) : DownloadState
        data object Failed : DownloadState
    }

    operator fun invoke(icon: IconItem): Flow<DownloadState> = flow {
        val url = icon.downloadUrl
        if (url == null) {
            emit(DownloadState.Failed)
            return@flow
        }
        emit(DownloadState.Downloading(0))
        // The zip is named after the icon id, so id 7 gives icons/7.zip under filesDir; writing it
        // replaces any earlier file with that name.
        val target = File(context.filesDir, "icons/${icon.id}.zip")
        val done = try {
            target.parentFile?.mkdirs()
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                val total = connection.contentLengthLong
                connection.inputStream.use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var read = 0L
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            read += n
                            // Progress is a percentage: 4,096 of 16,384 bytes gives 25. An unknown
                            // length of -1 skips progress, so only the starting 0 appears.
                            if (total > 0) emit(DownloadState.Downloading((read * 100 / total).toInt()))
                        }
                    }
                }
            } finally {
                connection.disconnect()
            }
            true
        } catch (e: java.io.IOException) {
            false
        }
        emit(if (done) DownloadState.Success(icon.id) else DownloadState.Failed)
    }
}
