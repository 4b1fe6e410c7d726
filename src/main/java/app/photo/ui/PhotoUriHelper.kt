package app.photo.ui

import android.net.Uri
import java.io.File

/**
 * A photo's stored location as a Uri: a local path becomes a file Uri, a Uri string is parsed.
 */
object PhotoUriHelper {
    fun toUri(pathOrUri: String?): Uri {
        val value = pathOrUri.orEmpty()
        if (value.startsWith("/")) return Uri.fromFile(File(value))
        val uri = Uri.parse(value)
        return if (uri.scheme == null) Uri.fromFile(File(value)) else uri
    }
}
