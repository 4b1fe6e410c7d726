package clock

import app.bitmapcache.BitmapMemoryCache

/**
 * The app-wide in-memory store of drawn widget bitmaps (a Koin single). WidgetService releases it
 * when the system asks background apps to trim memory.
 */
class ClockSource {
    val bitmapCache = BitmapMemoryCache()

    fun releaseMemory() {
        bitmapCache.clear()
    }
}
