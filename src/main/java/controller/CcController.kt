package controller

import fendedor.ios.widget.topwidgets.control.service.ControlCenterService

/**
 * Plain stand-in for the control-center panel that the accessibility service shows over other
 * apps (a device-level overlay that this build does not have): it only tracks whether the panel is
 * started, and which controller is the current one.
 */
class CcController(val service: ControlCenterService) {
    var started = false
        private set

    init {
        current = this
    }

    fun start() {
        started = true
    }

    fun onConfigurationChanged() {}

    fun release() {
        started = false
        if (current === this) current = null
    }

    companion object {
        @JvmStatic
        var current: CcController? = null
    }
}
