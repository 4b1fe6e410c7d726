package event

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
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

    /** Registers a Hilt screen, whose [onDestroyed] runs when it is destroyed. */
    fun register(activity: ComponentActivity, onDestroyed: () -> Unit) {
        register(activity)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = onDestroyed()
        })
    }

    /** True while [activity] is the screen in front. */
    fun isForeground(activity: Activity): Boolean = front?.get() === activity
}
