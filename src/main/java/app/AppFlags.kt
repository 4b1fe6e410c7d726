package app

import ads.state.AdFlags

/**
 * The app's debug switch: while debug mode is on, the splash reads its switches through the config
 * repository; [state] is the app state handed to the splash's other side (0: normal start).
 */
object AppFlags {
    @Volatile
    var state: Int = 0

    fun isEnabled(): Boolean = AdFlags.debugMode
}
