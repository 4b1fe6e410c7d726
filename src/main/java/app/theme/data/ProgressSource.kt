/*
 * Forwards reads to the wrapped source, keeps a running byte total and, after every read, reports
 * that total, the body's length and an end flag.
 */
package app.theme.data

import okio.Buffer
import okio.ForwardingSource
import okio.Source

internal class ProgressSource(
    delegate : Source,
    private val progressBody : DownloadThemeUseCase.ProgressResponseBody
) : ForwardingSource(delegate) {

    private var bytesRead = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = super.read(sink, byteCount)
        // End of stream (-1) adds nothing, so the total counts only the bytes actually read.
        this.bytesRead += if (bytesRead != -1L) bytesRead else 0L
        progressBody.progressListener.onProgress(
            this.bytesRead,
            progressBody.responseBody.contentLength(),
            bytesRead == -1L
        )
        return bytesRead
    }
}
