package usecase

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import javax.inject.Inject

/**
 * Copies a cropped image (the crop screen's output, which may be cleared) into
 * filesDir/custom_icon/, and gives the copy's path; null when there is nothing to copy or it fails.
 */
class CopyCroppedImageUseCase @Inject constructor(@ApplicationContext private val context: Context) {
    operator fun invoke(croppedPath: String?): String? {
        val source = croppedPath?.let(::File)?.takeIf { it.isFile } ?: return null
        return try {
            val dir = File(context.filesDir, "custom_icon").apply { mkdirs() }
            val target = File(dir, "${System.currentTimeMillis()}_${source.name}")
            source.copyTo(target, overwrite = true).absolutePath
        } catch (e: IOException) {
            null
        }
    }
}
