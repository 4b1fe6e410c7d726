package base

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/** Runs [onBack] instead of the default back handling while the activity is alive. */
fun ComponentActivity.addBackPressedCallback(onBack: () -> Unit): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBack()
    }
    onBackPressedDispatcher.addCallback(this, callback)
    return callback
}
