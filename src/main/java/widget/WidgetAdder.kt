package widget

import android.app.Activity
import loading.LoadingDialog

/** Adds things to the home screen behind a loading dialog. */
class WidgetAdder {
    private val dialog = LoadingDialog()

    suspend fun <T> withProgress(activity: Activity, block: suspend () -> T): T {
        dialog.show(activity)
        try {
            return block()
        } finally {
            dialog.dismiss()
        }
    }
}
