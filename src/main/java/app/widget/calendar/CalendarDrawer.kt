package app.widget.calendar

import java.time.DayOfWeek
import java.time.OffsetDateTime

/**
 * The month grid of the calendar renderers: a header row of seven weekday initials, then the
 * leading blanks before the 1st and the days of the month. With mondayFirst the week starts on
 * Monday, otherwise on Sunday.
 */
interface CalendarDrawer {

    /** Cells of the grid, header row included: 7 + leading blanks + days of the month. */
    fun cellCount(time: OffsetDateTime, mondayFirst: Boolean): Int =
        CalendarUtils.cellCount(this, time, mondayFirst)

    /** Blank cells before the 1st of the month. */
    fun firstDayOffset(time: OffsetDateTime, mondayFirst: Boolean): Int =
        CalendarUtils.startOffset(time, mondayFirst)

    /** The seven weekdays in column order. */
    fun weekDays(mondayFirst: Boolean): List<DayOfWeek> = CalendarUtils.weekDays(mondayFirst)

    /** Blank cells before the 1st, as the renderers' grids read it (day d at cell 7 + count + d - 1). */
    fun getWeekCount(time: OffsetDateTime, mondayFirst: Boolean): Int =
        CalendarUtils.getWeekCount(time, mondayFirst)

    fun getFirstWeekdayOffset(time: OffsetDateTime, mondayFirst: Boolean): Int =
        CalendarUtils.startOffset(time, mondayFirst)

    object CalendarUtils {

        fun cellCount(drawer: CalendarDrawer, time: OffsetDateTime, mondayFirst: Boolean): Int =
            7 + startOffset(time, mondayFirst) + time.toLocalDate().lengthOfMonth()

        fun startOffset(time: OffsetDateTime, mondayFirst: Boolean): Int {
            val first = time.withDayOfMonth(1).dayOfWeek
            return if (mondayFirst) first.value - 1 else first.value % 7
        }

        fun weekDays(mondayFirst: Boolean): List<DayOfWeek> {
            val start = if (mondayFirst) DayOfWeek.MONDAY else DayOfWeek.SUNDAY
            return (0L until 7L).map { start.plus(it) }
        }

        /** Columns 5 and 6 of a Monday-first grid: Saturday and Sunday. */
        fun isWeekend(column: Int): Boolean = column % 7 >= 5

        fun getWeekCount(time: OffsetDateTime, mondayFirst: Boolean): Int =
            startOffset(time, mondayFirst)
    }
}
