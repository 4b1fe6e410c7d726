package ha

import androidx.activity.ComponentActivity
import androidx.activity.addCallback

/** Routes the back press to [onBack] while the activity is alive. */
fun ComponentActivity.handleBackPressed(onBack: () -> Unit) {
    onBackPressedDispatcher.addCallback(this) { onBack() }
}
