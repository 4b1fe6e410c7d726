package tracking

/** The battery editor's name for the screen-show tracker. */
typealias ScreenTracker = ActivityTracker
