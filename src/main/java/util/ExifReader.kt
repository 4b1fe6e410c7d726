package util

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

/** Reads the EXIF orientation of an image stream; -1 when there is no stream or it cannot be read. */
class ExifReader(private val input: InputStream?) {
    fun orientation(): Int {
        val stream = input ?: return -1
        return runCatching {
            ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        }.getOrDefault(-1)
    }
}
