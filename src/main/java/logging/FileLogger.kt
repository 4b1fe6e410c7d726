package logging

/** The custom-icon setup screen's log of what the user did there, through [AppLogger]. */
class FileLogger {
    fun log(message: String) {
        AppLogger.tag("CustomIcon")
        AppLogger.d(message)
    }
}
