package ads.state

/**
 * Plain mutable globals, all false until set, with no synchronization around reads or writes.
 */
object AdFlags {
    var adsRemoved = false
    var debugMode = false
    var consentGiven = false
}
