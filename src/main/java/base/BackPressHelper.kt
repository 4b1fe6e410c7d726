package base

import androidx.activity.ComponentActivity

/**
 * Registers a back-press handler for [activity] (the feedback screen routes back through its exit
 * confirmation). [priority] is kept for the callers' signature; the dispatcher runs the latest
 * registered callback first.
 */
object BackPressHelper {
    @JvmStatic
    fun register(activity: ComponentActivity, onBack: () -> Unit, priority: Int = 0) {
        activity.addBackPressedCallback(onBack)
    }
}
