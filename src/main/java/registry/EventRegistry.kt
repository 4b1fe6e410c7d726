package registry

import androidx.activity.ComponentActivity
import androidx.activity.addCallback

/**
 * Sends the activity's back presses to the given action.
 */
object EventRegistry {
    fun register(activity: ComponentActivity, onBack: () -> Unit) {
        activity.onBackPressedDispatcher.addCallback(activity) { onBack() }
    }
}
