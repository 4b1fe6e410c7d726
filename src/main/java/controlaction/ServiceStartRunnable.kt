package controlaction

import controller.CcController
import fendedor.ios.widget.topwidgets.control.service.ControlCenterService

/** Starts the control center of the running service again (after the microphone request). */
class ServiceStartRunnable(private val service: ControlCenterService, private val kind: Int) : Runnable {
    override fun run() {
        CcController.current?.takeIf { it.service === service }?.start()
    }
}
