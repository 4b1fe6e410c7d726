package util

import java.io.InputStream
import java.io.OutputStream

/**
 * Copies a download into a file (DownloadAddressDbWorker); the caller closes both streams.
 */
object StreamCopier {
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream): Long = input.copyTo(output)
}
