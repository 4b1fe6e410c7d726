package install

import android.app.Activity
import loading.LoadingDialog

/** One install of shortcuts, behind a loading dialog. */
class InstallSession {
    private val dialog = LoadingDialog()

    suspend fun <T> run(activity: Activity, block: suspend () -> T): T {
        dialog.show(activity)
        try {
            return block()
        } finally {
            dialog.dismiss()
        }
    }
}
