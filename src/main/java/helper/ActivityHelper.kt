package helper

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Remembers the activity the app starts from, with the launch mode it was started in.
 */
object ActivityHelper {
    private var activityRef: WeakReference<Activity>? = null

    var extras: Any? = null
        private set

    var mode: Int = 0
        private set

    val activity: Activity? get() = activityRef?.get()

    @JvmStatic
    fun init(activity: Activity, extras: Any?, mode: Int) {
        activityRef = WeakReference(activity)
        this.extras = extras
        this.mode = mode
    }
}
