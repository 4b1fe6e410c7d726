package refresh

/**
 * How often a photo widget moves on to its next photo. [id] is the interval in seconds, the value
 * stored as the widget's refreshInterval.
 */
enum class RefreshInterval(val id: Int) {
    FastRefresh(60),
    VeryFast(300),
    Fast(1800),
    Normal(3600),
    Slow(21600),
}
