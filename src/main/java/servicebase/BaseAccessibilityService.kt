package servicebase

import android.accessibilityservice.AccessibilityService
import fendedor.ios.widget.topwidgets.control.service.ControlCenterService

/** Base of the app's accessibility services. */
abstract class BaseAccessibilityService : AccessibilityService()

/** The connected control-center service, set in its onServiceConnected. */
object ControlCenterHolder {
    @JvmStatic
    var instance: ControlCenterService? = null
}
