package ads.state

/**
 * Plain mutable globals, all false until set, with no synchronization around reads or writes.
 */
object AdFlags {
    var adsRemoved = false
    var debugMode = false
    var consentGiven = false

    /** The flags object itself, for callers that reach it as a shared instance. */
    val shared: AdFlags get() = this

    /** True while the user is in the system's pin-widget dialog, so no interstitial is shown on return. */
    var userInSystemPicker = false

    fun markUserMovedToSystemPickerForInterstitial() {
        userInSystemPicker = true
    }

    fun markUserReturnedFromSystemPicker() {
        userInSystemPicker = false
    }
}
