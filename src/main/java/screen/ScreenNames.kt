package screen

/** The name of the screen the user is on, read by the ad events. */
object ScreenNames {
    @Volatile
    var currentName: String = ""

    fun current(): String = currentName
}
