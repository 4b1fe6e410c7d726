package usecase

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies a cropped image (the crop screen's output, in the cache, which may be cleared) into the app's files and gives
 * the copy's path; null when there is nothing to copy or the copy fails.
 */
class CopyCroppedImageUseCase @Inject constructor(@ApplicationContext private val context: Context) {
    suspend operator fun invoke(croppedPath: String?): String? = withContext(Dispatchers.IO) {
        val source = croppedPath?.let(::File)?.takeIf { it.isFile } ?: return@withContext null
        try {
            val dir = File(context.filesDir, "backgrounds").apply { mkdirs() }
            source.copyTo(File(dir, "${System.currentTimeMillis()}_${source.name}"), overwrite = true).absolutePath
        } catch (e: IOException) {
            null
        }
    }

    suspend fun copy(path: String): String? = invoke(path)
}
