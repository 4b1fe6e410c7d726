/*
 * Starts time updates. It pushes the current time to onTimeChanged at once, then registers the
 * receiver for minute ticks, clock changes and time-zone changes. TimeReceiverDisposable undoes
 * the registration.
 */
package app.subscription

import android.content.Intent
import android.content.IntentFilter
import java.time.OffsetDateTime

class TimeSubscriptionStart(
    private val onTimeChanged: (OffsetDateTime) -> Unit,
    private val timeUseCase: TimeUseCase,
    private val timeTickReceiver: TimeTickReceiver
) {

    fun start() {

        // Emitting right away means the caller need not wait up to a minute for the first tick.
        val time: OffsetDateTime = OffsetDateTime.now()
        onTimeChanged(time)

        val context = timeUseCase.context

        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)

        context.registerReceiver(timeTickReceiver, intentFilter)

    }

}
