package cleanup

import controller.CcController

/** Posted after the controller is released, when its service is destroyed. */
class ServiceTask(private val controller: CcController, private val kind: Int) : Runnable {
    override fun run() = controller.release()
}
