package app.ui.picker

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import listener.PictureSelectorListener
import model.PhotoItem
import selector.DimensHelper

/**
 * Opens the photo selector: the system photo picker (images only), one photo in single
 * selection mode, up to maxSelectNum otherwise. The picked photos go to the listener.
 */
class PictureSelectorBuilder(private val dimens: DimensHelper) {

    /** The options the caller sets before the selector opens. */
    class Config {
        var showCamera = false
        var enablePreview = false
        var selectionMode = 2
        var maxSelectNum = 9
        var isCrop = false
        var isSingleDirectReturn = false
        var isSelectZoomAnim = false
        var isEnableCrop = false
        var maxFileSize = 0L
    }

    val config = Config()

    fun selectionMode(mode: Int): PictureSelectorBuilder = apply { config.selectionMode = mode }

    fun setMaxFileSize(size: Long): PictureSelectorBuilder = apply { config.maxFileSize = size }

    /** Opens the picker; the listener gets the picked photos, as content addresses. */
    fun setListener(listener: PictureSelectorListener) {
        val registry = dimens.activity.activityResultRegistry
        val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        listener.onStart(arrayListOf())
        if (config.selectionMode == 1 || config.maxSelectNum <= 1) {
            var launcher: androidx.activity.result.ActivityResultLauncher<PickVisualMediaRequest>? = null
            launcher = registry.register(KEY, ActivityResultContracts.PickVisualMedia()) { uri ->
                launcher?.unregister()
                listener.onResult(listOfNotNull(uri).map { toPhotoItem(it.toString()) })
            }
            launcher.launch(request)
        } else {
            var launcher: androidx.activity.result.ActivityResultLauncher<PickVisualMediaRequest>? = null
            launcher = registry.register(
                KEY, ActivityResultContracts.PickMultipleVisualMedia(config.maxSelectNum)
            ) { uris ->
                launcher?.unregister()
                listener.onResult(uris.map { toPhotoItem(it.toString()) })
            }
            launcher.launch(request)
        }
    }

    private fun toPhotoItem(path: String) = PhotoItem().apply { this.path = path }

    private companion object {
        const val KEY = "picture_selector"
    }
}
