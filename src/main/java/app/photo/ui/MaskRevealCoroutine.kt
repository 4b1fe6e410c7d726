/*
 * Sets the revealed flag after 200 ms, then sets the mask-visible flag 100 ms later, 300 ms from
 * the start.
 */
package app.photo.ui

import Q.MutableState
import kotlinx.coroutines.delay

// Handles mask reveal sequence
suspend fun maskRevealCoroutine(
    revealedFlag: MutableState<Boolean>,
    maskVisibleState: MutableState<Boolean>
) {
    delay(200)
    revealedFlag.value = true
    delay(100)
    maskVisibleState.value = true
}
