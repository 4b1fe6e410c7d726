/*
 * Changes the torch of one camera, chosen by id. Front-facing cameras and cameras without a flash
 * unit are skipped. On API 33 and higher, the torch is first set to full strength.
 */
package app.widget.domain

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import logging.AppLogger as Logger

class TorchToggleInvoke(
    private val cameraManager: CameraManager,
    private val deps: ToggleTorchUseCase
) {
    suspend operator fun invoke(update: Pair<String, Boolean>) {
        val id = update.first
        val characteristics = cameraManager.getCameraCharacteristics(id)
        val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)
        // A camera that reports no lens facing is still treated as usable.
        if (lensFacing == null || lensFacing != CameraCharacteristics.LENS_FACING_FRONT) {
            val torchAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
            if (torchAvailable == true) {
                if (Build.VERSION.SDK_INT >= 33) {
                    try {
                        // If the camera reports no maximum level, level 1 is used. Errors from the
                        // strength call are only logged.
                        val maximumTorchLevel = characteristics.get(CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL) ?: 1
                        Logger.debug("maxLevel = $maximumTorchLevel")
                        cameraManager.turnOnTorchWithStrengthLevel(id, maximumTorchLevel)
                    } catch (err: Throwable) {
                        Logger.error(err)
                    }
                }
                // This runs on every API level after the strength step. For example, update ("0",
                // true) ends with the torch of camera "0" off.
                cameraManager.setTorchMode(id, !update.second)
            }
        }
    }
}
