package app.theme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ThrottleClickCoroutine5(private val delayMillis: Long, private val setEnabled: (Boolean) -> Unit) :
    suspend (CoroutineScope) -> Unit {

    /**
     * setEnabled(true) runs only after the delay has passed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        setEnabled(true)
    }
}
