package utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Turns a picked or captured image [Uri] into a file path: file:// URIs give their path; content://
 * URIs are copied into the app's cache ("feedback" folder) and that copy's path is returned, so the
 * caller can share it through its FileProvider. Null when the uri cannot be read.
 */
object FileUtils {
    @JvmStatic
    fun getPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        return try {
            var name = "IMG_" + System.currentTimeMillis() + ".jpg"
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) name = File(it.getString(0)).name
            }
            val dir = File(context.cacheDir, "feedback").apply { mkdirs() }
            val out = File(dir, name)
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { i -> out.outputStream().use { o -> i.copyTo(o) } }
            out.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
