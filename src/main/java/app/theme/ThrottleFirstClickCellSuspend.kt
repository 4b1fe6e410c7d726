package app.theme

import kotlinx.coroutines.delay

// Re-enables clicks once the delay has passed.
internal suspend fun throttleFirstClickCellSuspend(
    delayTime: Long,
    onResultItem: (Boolean) -> Unit,
) {
    // If the scope is cancelled during this delay, the flag is never set back to true.
    delay(delayTime)
    onResultItem(true)
}
