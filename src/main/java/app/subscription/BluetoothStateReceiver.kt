/*
 * Reports Bluetooth adapter broadcasts to a listener as on or off. Both the current and the
 * previous state are mapped to BluetoothStatus, but only the current one decides the result; the
 * previous one is only logged.
 */
package app.subscription

import logging.AppLogger as EasyLogger

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BluetoothStateReceiver(
    private val context: BluetoothContext,
    private val listener: (Boolean) -> Unit
) : BroadcastReceiver() {

    override fun onReceive(c: Context?, intent: Intent) {
        // If the state extra is missing, it defaults to STATE_OFF, so the listener gets false.
        val ble = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
            .toBluetoothStatus()
        val prev = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF)
            .toBluetoothStatus()
        val status = ble to prev
        // Only STATE_ON gives true, so the listener also gets false while the adapter is turning
        // on or turning off.
        val isOn = ble == BluetoothStatus.STATE_ON
        EasyLogger.debug("Bluetooth (status: $status, enabled: $isOn) ")
        listener(isOn)
    }

    // Unknown adapter states count as off.
    private fun Int.toBluetoothStatus() = when (this) {
        BluetoothAdapter.STATE_OFF -> BluetoothStatus.STATE_OFF
        BluetoothAdapter.STATE_TURNING_ON -> BluetoothStatus.STATE_TURNING_ON
        BluetoothAdapter.STATE_ON -> BluetoothStatus.STATE_ON
        BluetoothAdapter.STATE_TURNING_OFF -> BluetoothStatus.STATE_TURNING_OFF
        else -> BluetoothStatus.STATE_OFF
    }

}
