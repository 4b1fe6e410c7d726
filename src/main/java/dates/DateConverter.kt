package dates

import java.time.LocalDate

object DateConverter {
    /** A day as yyyyMMdd, e.g. 20260101. */
    fun toDateInt(date: LocalDate): Int = date.year * 10000 + date.monthValue * 100 + date.dayOfMonth
}
