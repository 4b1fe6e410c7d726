package app.theme

import kotlin.jvm.internal.Lambda

class ThrottledClickAction3(
    private val delayMillis: Long,
    private val onClick: () -> Unit,
    private val setEnabled: (Boolean) -> Unit,
    private val scope: zc.D_2,
    private val enabled: Boolean
) : Lambda<Unit>(0), () -> Unit {
    public override fun invoke() {
        // enabled is the value captured when this action was built, and setEnabled(false) runs
        // before onClick.
        if (enabled) {
            setEnabled(false)
            onClick.invoke()
            // Clicks are allowed again once the delay has passed.
            b9.c0_2.c(scope, null, null, ThrottleClickCoroutine5(delayMillis, setEnabled), 3)
        }
    }
}
