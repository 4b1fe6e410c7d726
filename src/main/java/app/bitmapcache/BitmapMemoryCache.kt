/*
 * Holds bitmaps in memory only through weak references, so the garbage collector can reclaim any
 * cached bitmap while its entry remains. Each key maps to a list of entries that put2 keeps in
 * descending generation order. getBitmap returns the first entry whose bitmap is still alive, so
 * the newest live generation wins. Lookups and puts share one counter, and every eleventh call
 * sweeps out cleared entries. trimToSize also sweeps at high trim levels.
 */
package app.bitmapcache

import coil.memory.MemoryCache

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import java.lang.ref.WeakReference

class BitmapMemoryCache : BitmapCache {
    /**
     * One key can hold several bitmaps of different generations; an entry stays listed after its
     * bitmap is collected until the next sweep.
     */
    val entries = LinkedHashMap<MemoryCache.Key, ArrayList<CacheEntry>>()
    /**
     * Counts getBitmap and put2 calls since the last sweep; lookups advance it too, despite the
     * name.
     */
    var putCount: Int = 0

    /**
     * identityHash is a quick pre-check before put2 compares the referent by reference.
     */
    class CacheEntry(
        val identityHash: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val meta: Map<String, Any>,
        val generation: Int,
    )

    @Synchronized
    override fun getBitmap(key: MemoryCache.Key): MemoryCache.Value? {
        val arr = entries[key]?: return null
        /**
         * Scans highest generation first and skips collected bitmaps; yields null if every entry
         * in the list is cleared.
         */
        val bmp = arr.firstNotNullOfOrNull { entry ->
            entry.bitmapRef.get()?.let { MemoryCache.Value(it, entry.meta) }
        }
        /**
         * Post-increment reads 0..10, and the call that reads 10 sweeps and resets to 0, so a
         * sweep runs on every eleventh get or put.
         */
        if (putCount++ >= GET_REMOVE_THRESHOLD) evictStale()
        return bmp
    }

    @Synchronized
    override fun trimToSize(level: Int) {
        // Sweeps at TRIM_MEMORY_RUNNING_LOW and every higher level except TRIM_MEMORY_UI_HIDDEN.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW &&
            level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            evictStale()
        }
    }

    @Synchronized
    override fun clear() {
        putCount = 0
        entries.clear()
    }

    @Synchronized
    override fun put2(key: MemoryCache.Key, bitmap: Bitmap, meta: Map<String, Any>, generation: Int) {
        val arr = entries.getOrPut(key) { ArrayList() }
        val identityHash = System.identityHashCode(bitmap)
        val newEntry = CacheEntry(
            identityHash = identityHash,
            bitmapRef = WeakReference(bitmap),
            meta = meta,
            generation = generation
        )

        // Entries stay ordered by descending generation; the same bitmap is replaced in place.
        run {
            for (pos in 0 until arr.size) {
                val entry = arr[pos]
                // Newer entries are passed over, and the first entry of equal or older generation
                // marks the slot. Example: with generations [5,3,1], putting generation 3 lands at
                // index 1, either replacing that entry if it holds this bitmap or going in front
                // of it.
                if (generation < entry.generation) continue
                // Identity hashes can collide, so the live referent is also compared; a cleared
                // reference never matches.
                val theSame = entry.identityHash == identityHash && entry.bitmapRef.get() === bitmap
                if (theSame) arr[pos] = newEntry else arr.add(pos, newEntry)
                return@run
            }
            // Reached when the list is empty or every entry is newer.
            arr.add(newEntry)
        }
        if (putCount++ >= GET_REMOVE_THRESHOLD) evictStale()
    }


    fun evictStale() {
        // Resetting here covers sweeps started by trimToSize as well.
        putCount = 0
        entries.values.iterator().run {
            while (hasNext()) {
                val arr = next()
                // An empty list or one whose single bitmap was collected drops its key.
                if (arr.size <= 1) {
                    val bmp = arr.firstOrNull()?.bitmapRef?.get()
                    bmp ?: remove()
                    continue
                }
                var count = 0
                // Each removal shifts later items left, so it - count is the current index of
                // original position it. Example: in a list of size 3 with index 0 cleared, it=0
                // removes index 0, then it=1 and it=2 check indices 0 and 1.
                repeat(arr.size)
                {
                    val index = it - count
                    if (arr[index].bitmapRef.get() == null) {
                        arr.removeAt(index)
                        count++
                    }
                }
                // Removing through the values iterator drops the key from the map.
                if (arr.isEmpty())
                    remove()
            }
        }
    }

    companion object {
        private const val GET_REMOVE_THRESHOLD = 10
    }
}
