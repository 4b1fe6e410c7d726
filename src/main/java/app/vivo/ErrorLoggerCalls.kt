package app.vivo

/**
 * The ErrorLogger name the callers import: its members are the top-level functions of
 * ErrorLogger.kt (logErrorWithTag, logError). The recovered callers name the throwable parameter
 * e, t, error or throwable; each names the same thing, and the first given is logged.
 */
object ErrorLogger {
    @JvmStatic
    @JvmOverloads
    fun logErrorWithTag(
        tag: String? = null,
        e: Throwable? = null,
        t: Throwable? = null,
        error: Throwable? = null,
        throwable: Throwable? = null
    ) {
        val failure = e ?: t ?: error ?: throwable ?: return
        app.vivo.logErrorWithTag(tag, failure)
    }

    @JvmStatic
    fun logError(tag: String?, e: Throwable?) = logErrorWithTag(tag, e)

    @JvmStatic
    fun report(e: Throwable?) = logErrorWithTag(null, e)

    @JvmStatic
    fun report(tag: String?, e: Throwable?) = logErrorWithTag(tag, e)

    @JvmStatic
    fun log(tag: String?, e: Throwable?) = logErrorWithTag(tag, e)
}
