/*
 * Works like the index click but hands the given PhotoItem to the callback. A click that finds the
 * remembered flag true clears it and fires the callback, and a launched coroutine restores the
 * flag after 300 ms.
 */
package app.photo.ui

import O3.mutableStateOf
import Q.remember
import Q.rememberCoroutineScope
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.PhotoItem

// Clickable for a photo that ignores further clicks for 300 ms after one went through
@Composable
fun Modifier.photoClickThrottleModifier(
    callback: (PhotoItem) -> Unit,
    thumbnail: PhotoItem
): Modifier {
    val scope = rememberCoroutineScope()
    val (enabled, setEnabled) = remember { mutableStateOf(true) }

    // The clickable itself stays enabled, and the flag is checked inside the action.
    val noPressedInteractionSource = clickable(
        enabled = true,
        onClickLabel = null,
        role = null,
        onClick = ThrottledClickActionAlt(
            enabled = enabled,
            callback = setEnabled,
            scope = scope,
            delayMillis = 300L,
            onThrottled = callback,
            thumbnail = thumbnail
        )
    )

    return noPressedInteractionSource
}
