/*
 * Copies an input stream into a file unless the file already exists, reading through a
 * CountingInputStream; if the copy fails, the partial file is deleted.
 */
package app.widget.domain

import app.io.CountingInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream

object StreamCopier {
    @JvmStatic
    @Throws(IOException::class)
    fun copyStream(file: File, inputStream: InputStream) {
        // An existing regular file is kept as is, and the stream is only closed.
        if (file.exists() && file.isFile) {
            inputStream.close()
        } else {
            val input = CountingInputStream().apply {
                bytesRead = 0L
                delegate = inputStream
            }.buffered()
            val output = file.outputStream().buffered()
            runCatching {
                input.copyTo(output)
            }.onFailure {
                it.printStackTrace()
                file.delete()
            }
            // Closing runs whether or not the copy failed; close errors are only printed.
            runCatching {
                output.close()
                input.close()
            }.onFailure {
                it.printStackTrace()
            }
        }
    }
}
