package click

/**
 * Click gate shared by the buttons of one screen: with throttle set, an action runs only when no
 * other gated action ran in the last 500 ms, so double taps do not start a purchase or a dialog twice.
 */
class OneClickWrapper {
    private var lastRun = 0L

    fun wrap(action: () -> Unit, throttle: Boolean) {
        if (throttle) {
            val now = System.currentTimeMillis()
            if (Math.abs(now - lastRun) < 500L) return
            lastRun = now
        }
        action()
    }

    fun run(action: () -> Unit, throttle: Boolean) = wrap(action, throttle)
}
