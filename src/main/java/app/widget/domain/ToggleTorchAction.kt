/*
 * Streams torch changes into a producer channel as pairs of camera ID and on/off state. invoke
 * checks for a camera flash feature and registers a TorchStateListener, which forwards each
 * callback. It then suspends in awaitClose until the channel closes, and unregisters the callback
 * at that point.
 */
package app.widget.domain

import logging.AppLogger

import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ToggleTorchAction(
    private val useCase: ToggleTorchUseCase,
    private val manager: CameraManager
) {
    suspend operator fun invoke(value: ProducerScope<Pair<String, Boolean>>) {
        val hasCameraFlash = useCase.context.packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        AppLogger.d("hasCameraFlash = $hasCameraFlash")
        if (hasCameraFlash.not()) {
            value.cancel("no flash exists")
        }

        val listener = TorchStateListener(value)
        manager.registerTorchCallback(listener, null)

        // Unregistering here ties the callback's lifetime to the channel, so closing it ends
        // delivery.
        value.awaitClose {
            manager.unregisterTorchCallback(listener)
        }
    }

    private class TorchStateListener(private val producer: ProducerScope<Pair<String, Boolean>>) :

        CameraManager.TorchCallback() {
        override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
            // trySend never suspends, so the camera callback is not blocked; a pair the channel
            // cannot accept is dropped.
            producer.trySend(Pair(cameraId, enabled))
        }
    }

}
