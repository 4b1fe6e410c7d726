/*
 * Opens the system chooser to share plain text; a failure to start it is only printed, not
 * rethrown.
 */
package app.util

import android.content.Context
import android.content.Intent

/** Share sheet for plain text. */
object ShareUtils {
    fun shareText(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        try {
            context.startActivity(Intent.createChooser(send, null))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
