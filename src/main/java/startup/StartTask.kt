package startup

import controller.CcController

/** Starts the control-center controller once its service is connected. */
class StartTask(private val controller: CcController, private val kind: Int) : Runnable {
    override fun run() = controller.start()
}
