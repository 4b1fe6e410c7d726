/*
 * Wraps a Source to enforce an expected total length. It counts delivered bytes and throws
 * IOException when the stream ends short or yields too many. In strict mode each read is capped at
 * the remaining count and returns -1 once that count is reached.
 */
package app.io.files

import okio.Buffer
import okio.ForwardingSource
import okio.Source
import java.io.IOException

private class FixedLengthSource(source: Source, private val expectedLength: Long, private val strict: Boolean) : ForwardingSource(source) {
    var bytesRead = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        var requestedByteCount = byteCount

        // Once past the expected length read nothing; in strict mode never read beyond it.
        requestedByteCount = when {
            // Reached only after an overlong read. The request drops to zero and the check below
            // throws again.
            bytesRead > expectedLength -> 0L
            strict -> (expectedLength - bytesRead).let { remainingBytes ->
                if (remainingBytes == 0L) {
                    return -1L
                }

                requestedByteCount.coerceAtMost(remainingBytes)
            }

            else -> requestedByteCount
        }

        return super.read(sink, requestedByteCount).also { readBytes ->
            if (readBytes != -1L) {
                bytesRead += readBytes
            }

            if ((bytesRead < expectedLength && readBytes == -1L) || (bytesRead > expectedLength)) {
                if (readBytes > 0L && bytesRead > expectedLength) {
                    // Drop the bytes past the expected length from the end of sink.
                    val truncatedTailOfSinkPos = sink.size - (bytesRead - expectedLength)
                    val sinkTail = Buffer().apply { writeAll(sink) }
                    sink.write(sinkTail, truncatedTailOfSinkPos)
                    sinkTail.clear()
                }
                throw IOException("expected $expectedLength bytes but got $bytesRead")
            }
        }
    }
}
