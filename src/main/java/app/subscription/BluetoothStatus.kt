package app.subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Bluetooth adapter states, one per BluetoothAdapter.STATE_* code.
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.domain.topic.BluetoothStatus")
enum class BluetoothStatus {
    STATE_OFF,
    STATE_TURNING_ON,
    STATE_ON,
    STATE_TURNING_OFF,
}
