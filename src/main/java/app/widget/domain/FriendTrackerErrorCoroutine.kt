/*
 * Logs the throwable through ErrorLogger with no tag and does nothing else.
 */
package app.widget.domain

import app.vivo.ErrorLogger

internal suspend fun friendTrackerErrorCoroutine(
    throwable: Throwable,
) {
    ErrorLogger.logErrorWithTag(null, throwable)
}
