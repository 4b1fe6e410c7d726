/*
 * Ends a torch subscription by unregistering its TorchStateCallback from the CameraManager after
 * logging under a fixed tag.
 */
package app.subscription

import android.hardware.camera2.CameraManager
import android.util.Log

class TorchStateSubscription(
    private val cameraManager: CameraManager,
    private val callback: TorchStateCallback
) : Subscription {
    override fun dispose() {
        Log.d("SubscribeTorchStateUseCase", "disposed")
        cameraManager.unregisterTorchCallback(callback)
    }

}
