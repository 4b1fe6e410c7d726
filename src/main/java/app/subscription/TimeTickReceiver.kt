/*
 * Handles every registered broadcast by reading the current time and passing it to onTimeChanged
 * on the use case's scope, logging which action fired.
 */
package app.subscription

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.launch
import logging.AppLogger
import java.time.OffsetDateTime

class TimeTickReceiver(
    private val timeUseCase: TimeUseCase,
    private val onTimeChanged: (OffsetDateTime) -> Unit

) : BroadcastReceiver() {


    override fun onReceive(context: Context?, intent: Intent) {

        timeUseCase.scope.launch {

            // The time is taken when the coroutine runs, not from the intent, so each action
            // yields the same kind of value.
            val time = OffsetDateTime.now()
            AppLogger.log("action: ${intent.action}, time: $time")
            onTimeChanged(time)

        }

    }
}
