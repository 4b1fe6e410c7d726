package app.base

import androidx.activity.ComponentActivity
import androidx.activity.addCallback

/**
 * Sends every back press of this activity to onBack (the widget editors' onNavigateUpOrBackPressed).
 */
fun ComponentActivity.addBackPressedHandler(onBack: () -> Unit) {
    onBackPressedDispatcher.addCallback(this) { onBack() }
}
