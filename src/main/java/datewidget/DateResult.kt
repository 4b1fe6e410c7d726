package datewidget

import java.time.LocalDate

/** The day the user picked for a date widget. */
data class DateResult(val date: LocalDate)
