/*
 * A dialog button listener that opens url with a view intent and then finishes the activity.
 */
package Cb

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/** Opens url (the store listing) and closes the activity. */
class OpenUrlAndFinishListener(private val activity: Activity, private val url: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // runCatching swallows a launch failure, such as no app handling the URL, so finish()
        // still runs.
        runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        activity.finish()
    }
}
