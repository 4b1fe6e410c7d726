/*
 * Contract for a keyed bitmap cache: nullable lookup, level-based trimming, clearing, and
 * generation-tagged storing with metadata.
 */
package app.bitmapcache

import coil.memory.MemoryCache

import android.graphics.Bitmap

interface BitmapCache {
    fun getBitmap(key: MemoryCache.Key): MemoryCache.Value?
    fun trimToSize(level: Int)
    fun clear()
    fun put2(key: MemoryCache.Key, bitmap: Bitmap, mapOssOptions: Map<String, Any>, generation: Int)
}
