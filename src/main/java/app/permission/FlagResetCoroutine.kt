/*
 * Sets the flag to true for 100 milliseconds, then back to false.
 */
package app.permission

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun FlagResetCoroutine(flag: MutableState<Boolean>) {
    flag.value = true
    delay(100L)
    flag.value = false
}
