package imagepick

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File
import java.io.IOException

/** Whether a shortcut pin is under way, so that a second tap does not ask again. */
class PinState {
    var pinning: Boolean = false
}

/** Where the editor's background photo comes from: the system photo picker, images only. */
class ImageSourceHandler(private val activity: ComponentActivity) {
    fun request(): PickVisualMediaRequest =
        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
}

/** Copies a picked photo into the cache, where the crop screen can read it by path. */
class ImagePickHandler(private val activity: ComponentActivity) {
    fun copyToCache(uri: Uri): String? {
        return try {
            val target = File(activity.cacheDir, "custom_icon_pick_${System.currentTimeMillis()}.jpg")
            activity.contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { input.copyTo(it) }
            } ?: return null
            target.absolutePath
        } catch (e: IOException) {
            null
        }
    }
}

/**
 * Picks a photo for the icon's background and sends it to the crop screen through [cropLauncher].
 * Made while the activity is constructed, so its own picker registers in time.
 */
class ImagePicker(
    private val cropLauncher: ActivityResultLauncher<String>,
    private val activity: ComponentActivity,
) {
    private val pickHandler = ImagePickHandler(activity)
    private val sourceHandler = ImageSourceHandler(activity)

    private val pickLauncher = activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        val path = uri?.let(pickHandler::copyToCache) ?: return@registerForActivityResult
        cropLauncher.launch(path)
    }

    fun pick() {
        pickLauncher.launch(sourceHandler.request())
    }

    /** A result of the picker came back to the activity itself: unless cancelled, pick again. */
    fun onResult(cancelled: Boolean, source: ImageSourceHandler, handler: ImagePickHandler, then: () -> Unit) {
        if (!cancelled) then()
    }
}
