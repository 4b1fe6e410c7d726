package app.system

import android.os.PowerManager
import java.util.WeakHashMap

/**
 * Contains the app's wake lock tags.
 */
internal object WakeLockTags {
    /**
     * A wake lock's entry disappears once the lock itself is no longer strongly referenced.
     */
    val wakeLockTags = WeakHashMap<PowerManager.WakeLock, String>()
}
