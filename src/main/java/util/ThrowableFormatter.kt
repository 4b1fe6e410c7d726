package util

/** The text ErrorLogger logs for a failure: the throwable with its stack trace. */
object ThrowableFormatter {
    @JvmStatic
    fun format(throwable: Throwable): String = throwable.stackTraceToString()
}
