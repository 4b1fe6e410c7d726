package screen

/** A screen that reports its name to the analytics events. */
interface ScreenTracked {
    val screenName: String
}
