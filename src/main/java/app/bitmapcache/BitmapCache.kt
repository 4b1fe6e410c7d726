package app.bitmapcache

import coil.memory.MemoryCache as ResourceCache

import android.graphics.Bitmap

interface BitmapCache {
    fun getBitmap(key: ResourceCache.Key): ResourceCache.Value?
    fun trimToSize(level: Int)
    fun clear()
    /**
     * Unlike LegacyBitmapCache, getBitmap may return null on a miss and puts carry a generation.
     */
    fun put2(key: ResourceCache.Key, bitmap: Bitmap, mapOssOptions: Map<String, Any>, generation: Int)
}
