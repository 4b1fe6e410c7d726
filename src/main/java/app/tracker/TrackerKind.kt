package app.tracker

enum class TrackerKind {
    FriendTracker;

    /**
     * Every constant gets 1 because colorIndex takes no constructor argument.
     */
    @JvmField
    val colorIndex: Int = 1

    /** The widget id the backend knows this kind by (the "widget_id" of requests). */
    val value: Int get() = colorIndex
}
