package icons

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.zip.ZipInputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The downloaded icon packs: a pack's zip (filesDir/icons/<id>.zip, as DownloadIconUseCase saves
 * it) is unpacked into filesDir/icons/<id>/ before its setup screen opens.
 */
class IconRepository @Inject constructor(@ApplicationContext private val context: Context) {

    /** Unpacks pack [id] and emits the folder of its icons. */
    fun loadIconTheme(id: Long): Flow<File> = flow {
        val root = File(context.filesDir, "icons")
        val dir = File(root, id.toString())
        ZipInputStream(File(root, "$id.zip").inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val out = File(dir, entry.name)
                // Entries that would land outside the pack's folder are skipped.
                if (!out.canonicalPath.startsWith(dir.canonicalPath + File.separator)) continue
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { zip.copyTo(it) }
                }
            }
        }
        emit(dir)
    }.flowOn(Dispatchers.IO)
}
