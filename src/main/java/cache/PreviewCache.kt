package cache

import android.graphics.Bitmap
import java.util.concurrent.ConcurrentHashMap

/**
 * Bitmaps of the icon pack preview, kept while the preview is open; released when it is destroyed.
 */
object PreviewCache {
    private val bitmaps = ConcurrentHashMap<String, Bitmap>()

    fun get(key: String): Bitmap? = bitmaps[key]

    fun put(key: String, bitmap: Bitmap) {
        bitmaps[key] = bitmap
    }

    fun release() {
        bitmaps.clear()
    }
}
