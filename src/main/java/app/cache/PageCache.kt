/*
 * Adapts a DiskCacheSnapshotReader store to the DiskCache interface. Every key is first passed
 * through i_2 with "SHA-256", so the store only sees that derived value, never the caller's raw
 * key. openSnapshot wraps the store's edit result in Snapshot, and openEditor wraps its get result
 * in SnapshotReader. Each wrapper's edit switches to the other kind by finishing its own handle
 * and reopening the same entry key while holding the store's lock. In both wrappers index 1 is the
 * clean source and index 0 the dirty one.
 */
package app.cache

import Gc.b_2
import id.A_2
import id.i_2
import id.l
import id.u_2

class PageCache(
    maxSize: Long,
    dispatcher: b_2,
    fileSystem: u_2,
    unit: A_2,
) : DiskCache {

    private val fileSystem: l = fileSystem
    val lruCache = DiskCacheSnapshotReader(
            maxSize,
            dispatcher,
            fileSystem,
            unit,
    )

    override fun openSnapshot(key: String): DiskCache.Snapshot? {
        // A null from the store passes straight through as null, and no wrapper is created.
        return lruCache.edit(i_2.a_2.b(key).c("SHA-256").f())?.let { Snapshot(it) }
    }

    override fun openEditor(key: String): DiskCache.SnapshotReader? {
        return lruCache.get(i_2.a_2.b(key).c("SHA-256").f())?.let { SnapshotReader(it) }
    }

    override fun getFileSystem(): l {
        return fileSystem
    }

    override fun clear() {
        lruCache.apply {
            synchronized(this) {
                initialize()
                // Entries are copied to an array first because removeEntry changes the map being
                // walked.
                entries.values.toTypedArray().forEach {
                    removeEntry(it)
                }
                evictionFailed = false
            }
        }
    }

    class Snapshot(
        val snapshot: DiskCacheSnapshotReader.Snap,
    ) : DiskCache.Snapshot {
        override fun getCleanSource(): A_2 {
            return snapshot.file(1)
        }

        override fun getDirtySource(): A_2 {
            return snapshot.file(0)
        }

        override fun edit(): DiskCache.SnapshotReader? {
            val cache = snapshot.cache
            return synchronized(cache) {
                snapshot.complete(true)
                cache.get(snapshot.entry.key)
            }?.let { SnapshotReader(it) }
        }

        override fun abort() {
            snapshot.complete(false)
        }
    }

    class SnapshotReader(
        val snapshot: DiskCacheSnapshotReader.Editor,
    ) : DiskCache.SnapshotReader {
        override fun getCleanSource(): A_2 {
            check(!snapshot.closed) { "snapshot is closed" }
            return snapshot.entry.files.get(1)
        }

        override fun getDirtySource(): A_2 {
            check(!snapshot.closed) { "snapshot is closed" }
            return snapshot.entry.files.get(0)
        }

        override fun edit(): DiskCache.Snapshot? {
            val cache = snapshot.cache
            return synchronized(cache) {
                snapshot.close()
                cache.edit(snapshot.entry.key)
            }?.let { Snapshot(it) }
        }

        override fun close() {
            snapshot.close()
        }
    }
}
