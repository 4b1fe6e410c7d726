/*
 * Maintains a rating prompt counter in UspPrefs: one method lowers it, and the other raises it by
 * at most one after widget additions. Increments stop once the reminder count reaches 4 or the
 * stored rating value reaches 5.
 */
package app.consent

import app.storage.UspPrefs
import store.BillingItem
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import logging.AppLogger
import kotlin.math.max

class RatingCountManager(
    private val prefs: UspPrefs,
    private val widgetRepo: WidgetRepo,
    private val counter: BillingItem
) {

    /**
     * Floors at zero, so 0 stays 0 and 3 becomes 2; the log reads the count back after the write.
     */
    fun decrementRatingCount() {
        val count = max(0, prefs.optOutPromptCount - 1)
        prefs.prefs.putInt("v1_usp_tnopr", count, false)
        AppLogger.tag("RatingManager")
        AppLogger.debug("consume pending count, ${prefs.optOutPromptCount}")
    }

    suspend fun tryIncrementRatingCountBaseAddEvent() {
        val awarenessCount = prefs.optOutReminderCount
        if (awarenessCount >= 4) {
            AppLogger.tag("RatingManager")
            AppLogger.debug("the rating had show too many times, ignored.")
            return
        }

        val rated = prefs.prefs.getInt(0, "v1_usp_rs")

        if (rated >= 5) {
            AppLogger.tag("RatingManager")
            AppLogger.debug("rated, ignored.")
            return
        }

        val addedWidgetCount =
                prefs.prefs.getInt(0, "v1_usp_tnoii") + prefs.prefs.getInt(0, "v1_usp_tnowi")
        val someoneTaskTypeIn1 = prefs.awarenessCount
        val times = someoneTaskTypeIn1 + addedWidgetCount
        // Only a sum of 1 or 2 increments here; 0, or 3 and above, falls through to the
        // widget-type check.
        if (times in 1..<3) {
            prefs.incrementOptOutPromptCount()
            AppLogger.tag("RatingManager")
            AppLogger.debug(
                "the first 2 times(${prefs.optOutReminderCount}) to add widget, increment the rating count to ${prefs.optOutPromptCount} "
            )
            return
        }
        // Counts each of the two preference counters once if non-zero; for example, 1 stored type
        // plus both counters gives 3, which passes the greater-than-2 test.
        val allAddedTimes = widgetRepo.myWidgetDao().countWidgetTypes()
            .plus(if (prefs.prefs.getInt(0, "v1_usp_tnowi") > 0) 1 else 0)
            .plus(if (prefs.prefs.getInt(0, "v1_usp_tnoii") > 0) 1 else 0)
        val saidHm3Before = prefs.prefs.preferences.getBoolean("v1_usp_hm3", false)

        if (allAddedTimes > 2 && !saidHm3Before) {
            // The flag is set before incrementing, so this increment is granted at most once.
            prefs.prefs.putBoolean("v1_usp_hm3", true)
            prefs.incrementOptOutPromptCount()
            AppLogger.tag("RatingManager")
            AppLogger.debug(
                "meet 3-type, increment the rating count to ${prefs.optOutPromptCount}"
            )
            return
        }
    }
}
