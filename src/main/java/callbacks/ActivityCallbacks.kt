/*
 * Runs a one-off action when an activity first starts, through a lifecycle observer added to it.
 */
package callbacks

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Runs the action once, when the activity is first started. */
object ActivityCallbacks {
    fun register(activity: ComponentActivity, action: () -> Unit) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Removed before the action runs, so later starts never run the action again.
                owner.lifecycle.removeObserver(this)
                action()
            }
        })
    }
}
