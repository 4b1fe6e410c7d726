/*
 * Compose modifiers for taps: clearing focus on tap, clicks without a ripple, and clicks throttled
 * to one per 300 ms. The throttling is either passed on to the imported throttledClickable or done
 * here with the time of the last accepted tap, remembered per call site.
 */
package extensions

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.Role
import app.vivo.throttledClickable as vivoThrottledClickable

/** Taps on the element clear the focus (closes the keyboard). */
fun Modifier.clearFocusOnTap(): Modifier = composed {
    // composed reads the focus manager from the composition where the modifier is used, so each
    // use site gets its own.
    val focusManager = LocalFocusManager.current
    // The key Unit keeps one gesture detector for the life of the element, so it keeps the focus
    // manager captured when it started.
    pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }
}

/** Clickable without ripple. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // remember keeps one interaction source per call site across recompositions, and indication =
    // null is what removes the ripple.
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}

/** Clickable that takes one tap per 300 ms. */
fun Modifier.throttledClickable(onClick: () -> Unit): Modifier = vivoThrottledClickable(onClick)

/** Clickable with its own indication that takes one tap per 300 ms. */
fun Modifier.throttledClickable(
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier = composed {
    // Time of the last accepted tap for this call site, starting at 0 so the first tap always
    // passes.
    val last = remember { mutableLongStateOf(0L) }
    clickable(interactionSource = interactionSource, indication = indication, role = role) {
        val now = System.currentTimeMillis()
        // Example: taps at 1000 and 1200 ms give a gap of 200, which is below 300, so the second
        // is dropped; a tap at 1300 passes and becomes the new reference.
        if (now - last.longValue >= 300L) {
            last.longValue = now
            onClick()
        }
    }
}
