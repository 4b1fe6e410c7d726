package tracking

/** A screen that names itself for the analytics events it logs. */
interface ScreenTracking {
    val screenName: String
}
