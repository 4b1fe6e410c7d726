package util

import android.hardware.camera2.CameraManager
import logging.AppLogger

/**
 * Toggles the torch once: the first state report after registering says whether the torch of a
 * camera is on, and it is set to the opposite. Later reports are ignored.
 */
class TorchCallback(private val cameraManager: CameraManager) : CameraManager.TorchCallback() {
    private var toggled = false

    override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
        super.onTorchModeChanged(cameraId, enabled)
        if (toggled) return
        toggled = true
        runCatching { cameraManager.setTorchMode(cameraId, !enabled) }
            .onFailure { AppLogger.warn(it, "setTorchMode failed") }
        cameraManager.unregisterTorchCallback(this)
    }
}
