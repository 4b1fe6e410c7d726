package screen

/** A screen that names itself for the analytics events it logs. */
interface ScreenNameProvider {
    val screenName: String
}
