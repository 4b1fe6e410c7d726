package resources

import logging.AppLogger

/** What the editors share while open; released when one closes. */
object SharedResources {
    fun release() = AppLogger.log("shared editor resources released")
}
