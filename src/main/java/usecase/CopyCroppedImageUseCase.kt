package usecase

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Copies a cropped image (in the cache) into the app's files; null if it cannot be read. */
class CopyCroppedImageUseCase(private val context: Context) {
    suspend operator fun invoke(path: String): String? = withContext(Dispatchers.IO) {
        val source = File(path)
        if (!source.isFile) return@withContext null
        val dir = File(context.filesDir, "backgrounds").apply { mkdirs() }
        runCatching { source.copyTo(File(dir, source.name), overwrite = true).absolutePath }.getOrNull()
    }

    suspend fun copy(path: String): String? = invoke(path)
}
