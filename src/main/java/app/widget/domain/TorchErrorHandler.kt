/*
 * Logs the stored Throwable, which may be null, when invoked.
 */
package app.widget.domain

import logging.AppLogger as Logger

class TorchErrorHandler(private var caughtError: Throwable? = null) {
    operator fun invoke() {
        Logger.info("catch $caughtError")
    }
}
