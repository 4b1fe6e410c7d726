/*
 * Adds 5 to progress every 600 ms until its coroutine is cancelled.
 */
package app.widget2

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

suspend fun addWidgetLoadingCoroutine(progress: MutableIntState) {
    while (true) {
        progress.intValue = progress.intValue + 5
        delay(600)
    }
}
