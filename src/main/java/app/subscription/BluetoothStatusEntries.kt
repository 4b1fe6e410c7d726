@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.subscription

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

// Builds the serializer for BluetoothStatus from its serial name and constants.
internal val bluetoothStatusSerializerFactory: () -> KSerializer<BluetoothStatus> = {
    createSimpleEnumSerializer("fendedor.ios.widget.topwidgets.domain.topic.BluetoothStatus", BluetoothStatus.values())
}
