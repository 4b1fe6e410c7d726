package mapui

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.CircleCropTransformation

/**
 * Loads a user's avatar as a round bitmap for the map markers of MapActivity; null when there is
 * no address or the image cannot be loaded (the marker is then left out).
 */
class ImageLoader(private val context: Context) {
    suspend fun loadBitmap(url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false)
            .transformations(CircleCropTransformation())
            .build()
        val result = context.imageLoader.execute(request) as? SuccessResult ?: return null
        return result.drawable.toBitmap()
    }
}
