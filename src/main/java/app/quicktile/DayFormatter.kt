package app.quicktile

/**
 * The day-of-month text of the X-Panel renderers: with the prefix, one-digit days get a leading
 * zero ("05"), as the panel's date field shows them.
 */
interface DayFormatter {
    fun formatDay(dayOfMonth: Int, showDayPrefix: Boolean): String =
        if (showDayPrefix) dayOfMonth.toString().padStart(2, '0') else dayOfMonth.toString()
}
