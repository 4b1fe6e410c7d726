package tracking

/**
 * Starts the tracker's delivery once per process; later calls do nothing.
 */
object TrackerScheduler {
    @Volatile
    var started: Boolean = false
        private set

    @JvmStatic
    fun start() {
        if (started) return
        started = true
        Tracker.getInstance().track("tracker_start")
    }
}
