/*
 * Starts the camera app to write a photo into a new temporary JPEG under the app's private files
 * directory, shared through a FileProvider URI. Afterwards the URI is stored on the feedback
 * activity as cameraUri. It stays null when no camera app resolves or the file cannot be created.
 */
package app.support

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import fendedor.ios.widget.topwidgets.FeedbackActivity
import java.io.File
import java.io.IOException

class ImageCaptureCoroutine(private val fragment: FragmentActivity, private val activity: FeedbackActivity) {
    suspend fun run() {
        var uri: Uri? = null
        try {
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            // When no activity handles the intent, no file is made and cameraUri ends up null.
            if (intent.resolveActivity(fragment.packageManager) != null) {
                var file: File? = null
                try {
                    val createTempFile = File.createTempFile("IMG", ".jpg", fragment.filesDir)
                    val authority = activity.providerAuthority
                    uri = FileProvider.getUriForFile(fragment, authority, createTempFile)
                    file = createTempFile
                } catch (e: IOException) {
                    // file remains null
                }
                if (file != null) {
                    // file is not null, so FileProvider.getUriForFile is called
                    val photoURI = FileProvider.getUriForFile(fragment, activity.providerAuthority, file)
                    intent.putExtra("output", photoURI)
                    try {
                        // Android delivers the capture result to the activity under request code
                        // 1001.
                        fragment.startActivityForResult(intent, 1001)
                    } catch (e2: ActivityNotFoundException) {
                        e2.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs even after a caught exception, so any earlier cameraUri is always overwritten.
        activity.cameraUri = uri
    }
}
