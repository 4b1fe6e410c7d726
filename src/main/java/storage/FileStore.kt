package storage

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject

/**
 * The app's own files (filesDir), where downloaded icon packs are kept under icons/.
 */
class FileStore @Inject constructor(@ApplicationContext private val context: Context) {
    fun iconsDir(): File = File(context.filesDir, "icons")
}
