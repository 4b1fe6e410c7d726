/*
 * Waits throttleMillis, then calls setEnabled(true). If the wait is cancelled, the re-enable is
 * skipped.
 */
package app.theme

import kotlinx.coroutines.delay

suspend fun throttleClickCoroutine4(
    throttleMillis: Long,
    setEnabled: (Boolean) -> Unit
){

    delay(throttleMillis)

    setEnabled(true)

}
