package util

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.addCallback

/** Whether this activity is resumed (base.isForeground). */
fun Activity.isForeground(): Boolean = base.isForeground(this)

/** Runs [onBack] instead of the default back behaviour. */
fun ComponentActivity.handleBackPress(onBack: () -> Unit) {
    onBackPressedDispatcher.addCallback(this) { onBack() }
}
