package event

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The screen in front: a base screen registers when its window attaches and each time it gains
 * focus, so the latest registration is the screen the user sees. Held weakly, so a finished screen
 * is not kept.
 */
object EventRegistry {
    @Volatile
    private var front: WeakReference<Activity>? = null

    @JvmStatic
    fun register(activity: Activity) {
        front = WeakReference(activity)
    }
}
