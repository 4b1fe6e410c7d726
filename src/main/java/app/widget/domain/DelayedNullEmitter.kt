/*
 * Suspends the calling flow collector for twenty seconds, logs, then emits a null location.
 */
package app.widget.domain

import android.location.Location
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

// 延迟 20 秒后发出 null
suspend fun FlowCollector<Location?>.emitNullAfterDelay() {
    delay(20000)
    AppLogger.d("emit null")
    emit(null)
}
