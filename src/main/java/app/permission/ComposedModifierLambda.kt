/*
 * Builds a click modifier that calls onDismiss at most once per 300 ms window, keeping a
 * per-element visibility flag and coroutine scope for DismissLauncher.
 */
package app.permission

import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.dismissOnClick(
    onDismiss: () -> Unit
): Modifier = composed {
    val scope = rememberCoroutineScope()
    var isVisible by remember { mutableStateOf(true) }
    // Reading isVisible here recomposes this block when it flips, so a new launcher is built
    // holding the current flag.
    val launcher = DismissLauncher(300L, onDismiss, { isVisible = it }, scope, isVisible)
    clickable(onClick = launcher)
}
