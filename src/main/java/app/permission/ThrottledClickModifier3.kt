/*
 * Adds a clickable with a 300 ms throttle. A remembered flag starting true, its setter and a
 * composition scope go to ThrottledClickRunner.
 */
package app.permission

import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.ThrottledClickModifier3(
    onClick: () -> Unit
): Modifier = composed {
    val clicked = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    // Reading the value here makes each flag change recompose this block and rebuild the runner.
    val (enabled, setEnabled) = clicked

    this.clickable(
        onClick = ThrottledClickRunner(
            delayMillis = 300L,
            onClick = onClick,
            enabled = enabled,
            onEnabledChanged = setEnabled,
            scope = coroutineScope,
        )
    )
}
