/*
 * Logs a throwable locally, then to Crashlytics, recording the optional tag line first.
 */
package app.vivo

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.AppLogger
import util.ThrowableFormatter

fun logErrorWithTag(tag: String? = null, e: Throwable) {
    AppLogger.error(ThrowableFormatter.format(e))
    // Any Crashlytics failure is swallowed, so the caller never sees it.
    runCatching {
        tag?.let { FirebaseCrashlytics.getInstance().log("TAG = $tag") }
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

fun logError(e: Throwable) {
    logErrorWithTag(null, e)
}
