package usecase

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Downloads a control-center style's assets into files/control_center/<key>, reporting progress;
 * a failed download leaves no file behind.
 */
class DownloadCCUseCase @Inject constructor(@ApplicationContext private val context: Context) {

    sealed class DownloadState {
        data object Idle : DownloadState()

        data class InProgress(val progress: Int) : DownloadState()

        data object Failed : DownloadState()

        data class Done(val file: File) : DownloadState()
    }

    operator fun invoke(key: String, url: String): Flow<DownloadState> = flow {
        val target = fileOf(context, key)
        val part = File(target.path + ".part")
        try {
            target.parentFile?.mkdirs()
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode !in 200..299) throw java.io.IOException("HTTP ${connection.responseCode}")
                val total = connection.contentLengthLong
                var read = 0L
                emit(DownloadState.InProgress(0))
                connection.inputStream.use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(16 * 1024)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            read += n
                            if (total > 0) emit(DownloadState.InProgress((read * 100 / total).toInt()))
                        }
                    }
                }
            } finally {
                connection.disconnect()
            }
            if (!part.renameTo(target)) throw java.io.IOException("cannot move $part")
        } catch (e: java.io.IOException) {
            part.delete()
            emit(DownloadState.Failed)
            return@flow
        }
        emit(DownloadState.Done(target))
    }.flowOn(Dispatchers.IO)

    companion object {
        fun fileOf(context: Context, key: String): File = File(File(context.filesDir, "control_center"), key)
    }
}

/** Removes a control-center style's downloaded assets. */
class RemoveCCUseCase @Inject constructor(@ApplicationContext private val context: Context) {
    fun remove(key: String) {
        DownloadCCUseCase.fileOf(context, key).delete()
    }
}
