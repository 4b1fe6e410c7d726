/*
 * Older bitmap cache contract, with a non-null lookup result and puts that carry no generation
 * number.
 */
package app.bitmapcache

import coil.memory.MemoryCache

import android.graphics.Bitmap

interface LegacyBitmapCache {
    fun getBitmap(key: MemoryCache.Key): MemoryCache.Value
    fun trimToSize(level: Int)
    fun clear()
    fun put(key: MemoryCache.Key, bitmap: Bitmap, mapOssOptions: Map<String, Any>)
}
