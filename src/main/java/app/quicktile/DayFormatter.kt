package app.quicktile

/**
 * The day-of-month text of the X-Panel renderers: with the prefix, one-digit days get a leading
 * zero ("05"), as the panel's date field shows them.
 */
interface DayFormatter {
    fun formatDay(dayOfMonth: Int, showDayPrefix: Boolean): String =
        if (showDayPrefix) dayOfMonth.toString().padStart(2, '0') else dayOfMonth.toString()

    /**
     * The English ordinal suffix drawn beside the day number ("st", "nd", "rd", "th"); with
     * showDayPrefix the day number comes first ("21st").
     */
    fun daySuffix(dayOfMonth: Int, showDayPrefix: Boolean = false): String {
        val suffix = if (dayOfMonth % 100 in 11..13) "th" else when (dayOfMonth % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
        return if (showDayPrefix) "$dayOfMonth$suffix" else suffix
    }
}
