/*
 * Groups three helpers. One is a two-way mapping between widget style options and stored name
 * strings. Another is a Compose modifier that makes an element clickable with no ripple and no
 * action. The third is a WorkManager routine that swaps a new spec into existing work. Both sides
 * of the name mapping must be kept in step: names not listed fall back to the style's own label on
 * the way out and to null on the way back.
 */
package app.theme.data

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.work.Configuration
import androidx.work.impl.Processor
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkTag
import widget.style.BasicStyle
import widget.style.CalendarStyle
import widget.style.ClockStyle
import widget.style.DefaultWidgetStyle
import widget.style.StyleOption
import widget.style.WeatherStyle
import widget.style.XPanelStyle

object StyleHelper {

        fun styleToName(style: StyleOption): String = when (style) {
            CalendarStyle.CalendarStyle1 -> "CalendarStyle1"
            CalendarStyle.CalendarStyle2 -> "CalendarStyle2"
            CalendarStyle.CalendarStyle3 -> "CalendarStyle3"
            CalendarStyle.CalendarStyle4 -> "CalendarStyle4"
            ClockStyle.Simple1 -> "Simple1"
            ClockStyle.Simple2 -> "Simple2"
            ClockStyle.Simple3 -> "Simple3"
            ClockStyle.Realism1 -> "Realism1"
            ClockStyle.Realism2 -> "Realism2"
            ClockStyle.Realism3 -> "Realism3"
            ClockStyle.Text1 -> "Text1"
            ClockStyle.Text2 -> "Text2"
            ClockStyle.Text3 -> "Text3"
            // Both DEFAULT entries map to the same name, and nameToStyle returns
            // BasicStyle.DEFAULT for it, so DefaultWidgetStyle.DEFAULT does not round-trip.
            DefaultWidgetStyle.DEFAULT -> "DEFAULT"
            BasicStyle.DEFAULT -> "DEFAULT"
            WeatherStyle.Weather1 -> "Weather1"
            WeatherStyle.Weather2 -> "Weather2"
            WeatherStyle.Weather3 -> "Weather3"
            XPanelStyle.XPanelStyle1 -> "XPanelStyle1"
            XPanelStyle.XPanelStyle2 -> "XPanelStyle2"
            XPanelStyle.XPanelStyle3 -> "XPanelStyle3"
            else -> style.label()
        }

        // Clickable without indication
        fun decorate(modifier: Modifier): Modifier = modifier.composed(factory = {
            clickable(indication = null, interactionSource = remember {
                // remember keeps one interaction source across recompositions of this composed
                // modifier; the click handler is empty, so a tap does nothing.
                MutableInteractionSource()
            }) {
            }
        })

    /**
     * Exact, case-sensitive match; unknown names, including any label() fallback that is not in
     * this list, give null.
     */
    fun nameToStyle(style: String): StyleOption? = when (style) {
            "CalendarStyle1" -> CalendarStyle.CalendarStyle1
            "CalendarStyle2" -> CalendarStyle.CalendarStyle2
            "CalendarStyle3" -> CalendarStyle.CalendarStyle3
            "CalendarStyle4" -> CalendarStyle.CalendarStyle4
            "Simple1" -> ClockStyle.Simple1
            "Simple2" -> ClockStyle.Simple2
            "Simple3" -> ClockStyle.Simple3
            "Realism1" -> ClockStyle.Realism1
            "Realism2" -> ClockStyle.Realism2
            "Realism3" -> ClockStyle.Realism3
            "Text1" -> ClockStyle.Text1
            "Text2" -> ClockStyle.Text2
            "Text3" -> ClockStyle.Text3
            "DEFAULT" -> BasicStyle.DEFAULT
            "Weather1" -> WeatherStyle.Weather1
            "Weather2" -> WeatherStyle.Weather2
            "Weather3" -> WeatherStyle.Weather3
            "XPanelStyle1" -> XPanelStyle.XPanelStyle1
            "XPanelStyle2" -> XPanelStyle.XPanelStyle2
            "XPanelStyle3" -> XPanelStyle.XPanelStyle3
            else -> null
        }

        /**
         * Replaces a work item's spec in place while keeping its state and run attempt count;
         * finished work is left unchanged and an unknown id throws.
         */
        fun updateWork(processor: Processor, workDatabase: WorkDatabase, configuration: Configuration, schedulers: List<Scheduler>, workSpec: WorkSpec, tags: Set<String>) {
            val id = workSpec.id
            val workSpecDao = workDatabase.workSpecDao()
            val oldWorkSpec = workSpecDao.getWorkSpec(id) ?: throw IllegalArgumentException("Worker with $id doesn't exist")
            if (oldWorkSpec.state.isFinished) {
                return
            }
            // Switching between periodic and one-time work is rejected, e.g. an old periodic spec
            // and a new one-time spec give true xor false = true and throw.
            if (oldWorkSpec.isPeriodic xor workSpec.isPeriodic) {
                throw UnsupportedOperationException(
                    "Can't update " + (if (oldWorkSpec.isPeriodic) "Periodic" else "OneTime") +
                        " Worker to " + (if (workSpec.isPeriodic) "Periodic" else "OneTime") + " Worker. Update operation must preserve worker's type."
                )
            }

            // Work the processor already has keeps running; otherwise every scheduler drops its
            // pending entry so the work can be scheduled again with the new spec.
            val isEnqueued = processor.isEnqueued(id)
            if (!isEnqueued) {
                for (scheduler in schedulers) {
                    scheduler.cancel(id)
                }
            }
            // Stores the new spec with the old run state and replaces its tags
            val runnable = Runnable {
                val workTagDao = workDatabase.workTagDao()
                workDatabase.workSpecDao().updateWorkSpec(
                    workSpec.copy(
                        state = oldWorkSpec.state,
                        runAttemptCount = oldWorkSpec.runAttemptCount,
                    )
                )
                workTagDao.deleteByWorkSpecId(id)
                for (tag in tags) {
                    workTagDao.insert(WorkTag(tag, id))
                }
                if (!isEnqueued) {
                    // Resetting the schedule-requested time to -1 marks the work as not yet
                    // scheduled, so the scheduling pass after the transaction picks it up again.
                    workDatabase.workSpecDao().markWorkSpecScheduled(id, -1)
                }
            }

            // The spec update, tag replacement and schedule reset commit together or not at all.
            workDatabase.beginTransaction()
            try {
                runnable.run()
                (workDatabase).setTransactionSuccessful()
            } finally {
                workDatabase.endTransaction()
            }
            if (!isEnqueued) {
                // Scheduling runs after the transaction ends, so the schedulers read the committed
                // spec.
                Schedulers.schedule(configuration, workDatabase, schedulers)
            }
        }

}
