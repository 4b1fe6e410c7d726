/*
 * Logs each error from the database observer via logErrorWithTag, passing null first.
 */
package app.distance.gps

import app.vivo.logErrorWithTag

class DatabaseObserverErrorHandler {
    operator fun invoke(it: Throwable) {
        logErrorWithTag(null, it)
    }
}
