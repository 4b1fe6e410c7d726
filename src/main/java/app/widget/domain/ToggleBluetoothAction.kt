/*
 * After a one-second pause, flips the Bluetooth adapter between on and off, but only when the
 * BLUETOOTH_CONNECT permission is granted.
 */
package app.widget.domain

import logging.AppLogger

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay

class ToggleBluetoothAction(private val owner: ToggleBluetoothUseCase) {
    suspend operator fun invoke() {
        // The pause always happens, even when the permission check then ends the call.
        delay(1000)
        if (ContextCompat.checkSelfPermission(
                owner.context, Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without the permission it returns silently, with no toggle and no log.
            return
        }
        AppLogger.d("toggle bluetooth")
        val bluetoothManager = owner.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // Reads the current state and calls the opposite: enabled leads to disable(), disabled
        // leads to enable().
        if (bluetoothManager.adapter.isEnabled) {
            bluetoothManager.adapter.disable()
        } else {
            bluetoothManager.adapter.enable()
        }
    }
}
