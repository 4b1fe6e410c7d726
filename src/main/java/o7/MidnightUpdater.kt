package o7

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.widget.domain.TimeTick
import app.widget.domain.TimeTickDispatcher
import fendedor.ios.widget.topwidgets.receiver.MidnightUpdateReceiver
import java.time.LocalDate
import java.time.ZoneId

/**
 * Redraws the widgets (calendar and clock faces change with the date) and sets an alarm for the
 * next local midnight, which MidnightUpdateReceiver receives as ACTION_MIDNIGHT_REFRESH.
 */
class MidnightUpdater(
    private val context: Context,
    private val timeTick: TimeTickDispatcher,
) {
    /** Sends a refresh tick through the widget updater. */
    fun refresh() = timeTick.emitTick(TimeTick.TICK)

    /** Epoch millis of the next local midnight. */
    fun nextMidnightMillis(zone: ZoneId = ZoneId.systemDefault()): Long =
        LocalDate.now(zone).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()

    /** (Re)sets the one midnight alarm; a new one replaces the pending one. */
    fun scheduleNext() {
        val intent = Intent(context, MidnightUpdateReceiver::class.java)
            .setAction(ACTION_MIDNIGHT_REFRESH)
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Inexact is enough and needs no exact-alarm permission.
        alarmManager.set(AlarmManager.RTC, nextMidnightMillis(), pendingIntent)
    }

    companion object {
        const val ACTION_MIDNIGHT_REFRESH = "fendedor.ios.widget.topwidgets.ACTION_MIDNIGHT_REFRESH"

        /** Refreshes the widgets now and schedules the next midnight refresh. */
        fun schedule(updater: MidnightUpdater) {
            updater.refresh()
            updater.scheduleNext()
        }
    }
}
