/*
 * Passes flashlight mode changes from CameraManager on to a boolean listener; when a torch becomes
 * unavailable, it reports false. The camera ID is ignored.
 */
package app.subscription

import android.hardware.camera2.CameraManager

class TorchStateCallback(
    private val listener: (Boolean) -> Unit
) : CameraManager.TorchCallback() {
    override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
        super.onTorchModeChanged(cameraId, enabled)
        listener(enabled)
    }

    override fun onTorchModeUnavailable(cameraId: String) {
        super.onTorchModeUnavailable(cameraId)
        listener(false)
    }
}
