package app.tracker

enum class TrackerKind {
    FriendTracker;

    /**
     * Every constant gets 1 because colorIndex takes no constructor argument.
     */
    @JvmField
    val colorIndex: Int = 1
}
