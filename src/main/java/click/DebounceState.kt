package click

/** Lets an action through at most once a second; lastClickTime is the last accepted tap. */
class DebounceState {
    @JvmField
    var lastClickTime: Long = 0L

    fun throttle(action: () -> Unit) {
        val now = System.currentTimeMillis()
        if (Math.abs(now - lastClickTime) > 1000) {
            lastClickTime = now
            action()
        }
    }
}
