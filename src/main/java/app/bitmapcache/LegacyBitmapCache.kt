package app.bitmapcache

import coil.memory.MemoryCache as ResourceCache

import android.graphics.Bitmap

interface LegacyBitmapCache {
    /**
     * Return is non-null, so a miss cannot be reported as null here.
     */
    fun getBitmap(key: ResourceCache.Key): ResourceCache.Value
    fun trimToSize(level: Int)
    fun clear()
    fun put(key: ResourceCache.Key, bitmap: Bitmap, mapOssOptions: Map<String, Any>)
}
