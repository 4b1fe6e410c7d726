package app.activity.coroutines

import app.widget2.AppLogger

class FinishEventThemeLog {
    /**
     * Only logs; called when the Pending follow-up flow completes.
     */
    fun run() {
        val message = "back from setup(ThemeDownloadSuccess)"
        AppLogger.log(message)
    }
}
