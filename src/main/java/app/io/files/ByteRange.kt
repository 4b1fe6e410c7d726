/*
 * Holds a start and end offset; the count argument is not kept.
 */
package app.io.files

internal class ByteRange(count: Int, val start: Long, val end: Long)
