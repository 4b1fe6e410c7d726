package app.distance.gps

import app.permission.DebugLogger

class DatabaseObserverErrorHandler {
    /**
     * Errors are only logged, never rethrown.
     */
    operator fun invoke(it: Throwable) {
        DebugLogger.logError(null, it)
    }
}
