/*
 * Sends the user from the picker to the home screen and closes the picker activity.
 */
package app.picker

import android.content.Intent
import android.content.pm.PackageManager
import fendedor.ios.widget.topwidgets.ui.activity.picker.PickerActivity
import app.vivo.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun go2Desktop(activity: PickerActivity) {
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
    // Launches only when some activity answers the home intent, but the picker finishes in both
    // branches.
    if (intent.resolveActivityInfo(activity.packageManager, PackageManager.MATCH_DEFAULT_ONLY) != null) {
        // Launching and finishing run on the main thread. A failed launch is logged, and finish
        // still runs afterwards.
        withContext(Dispatchers.Main) {
            try {
                activity.startActivity(intent)
            } catch (e: Throwable) {
                ErrorLogger.log(null, e)
            }
            activity.finish()
        }
    } else {
        activity.finish()
    }
}
