/*
 * Converts a Duration to whole milliseconds; toMillis throws ArithmeticException on overflow.
 */
package app.system

internal fun java.time.Duration.durationToMillis(): Long = (toMillis())
