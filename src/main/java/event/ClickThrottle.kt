package event

/**
 * A screen's click gate: processEvent runs the action unless another one ran less than
 * [intervalMillis] ago, so a double tap opens one screen.
 */
class ClickThrottle(private val intervalMillis: Long = 500L) {
    private var lastRun = 0L

    fun processEvent(action: () -> Unit) {
        val now = System.currentTimeMillis()
        if (now - lastRun in 0 until intervalMillis) return
        lastRun = now
        action()
    }
}
