package common

/**
 * Switches the application turns on at start.
 */
object AppFlags {
    @JvmStatic
    @Volatile
    var enabled: Boolean = false
}
