package D5

import android.accessibilityservice.AccessibilityService

/** The running control center (an accessibility service), which the recorder's audio request returns to. */
object ControlCenterHolder {
    @Volatile
    var service: AccessibilityService? = null
}
