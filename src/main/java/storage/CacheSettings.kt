package storage

import android.content.Context

/**
 * The storage the app writes its widget caches to; UpdateAppWidgetsWorker skips a redraw when
 * less than 100 MB are free there.
 */
class CacheSettings(private val context: Context) {

    /** Free and total bytes of the app's files volume at the time of the call. */
    data class Snapshot(val freeSpace: Long, val totalSpace: Long)

    fun current(): Snapshot {
        val dir = context.filesDir
        return Snapshot(dir.usableSpace, dir.totalSpace)
    }
}
