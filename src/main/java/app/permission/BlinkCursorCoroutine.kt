/*
 * Flips a shared Boolean state in a loop, suspending between flips.
 */
package app.permission

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * フレンドコード入力欄のカーソルを 500ms ごとに点滅させる。
 */
suspend fun blinkCursorCoroutine(visible: MutableState<Boolean>) {
    // Int.MAX_VALUE rounds make this run until its coroutine is cancelled.
    repeat(Int.MAX_VALUE) {
        delay(500)
        visible.value = !visible.value
    }
}
