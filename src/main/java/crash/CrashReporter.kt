package crash

import logging.AppLogger

/**
 * The app's crash reporting. The crash reporting service is not part of this build (a plain
 * stand-in): a recorded error is written to the log only.
 */
class CrashReporter private constructor() {
    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance

        @JvmStatic
        fun record(throwable: Throwable) {
            AppLogger.tag("CrashReporter")
            AppLogger.log("record: $throwable")
        }
    }
}
