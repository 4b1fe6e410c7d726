package formatting

object StateFlowFactory {
    /** A usage time as "1h 5m", "5m" or, under a minute, "0m". */
    fun formatDuration(millis: Long): String {
        val minutes = millis / 60_000
        val hours = minutes / 60
        return if (hours > 0) "${hours}h ${minutes % 60}m" else "${minutes}m"
    }
}
