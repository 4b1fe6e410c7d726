package manager

import android.content.Context
import java.io.File

/**
 * Widget images kept on disk under files/widget_images, one file per key.
 */
class ImageRepository(private val context: Context) {
    val directory: File get() = File(context.filesDir, DIR_NAME).apply { if (!exists()) mkdirs() }

    fun fileOf(key: String): File = File(directory, key)

    fun save(key: String, bytes: ByteArray): File = fileOf(key).apply { writeBytes(bytes) }

    companion object {
        const val DIR_NAME = "widget_images"
    }
}
