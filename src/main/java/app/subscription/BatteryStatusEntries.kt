@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.subscription

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

// Builds the serializer for BatteryStatus from its serial name and constants.
internal val batteryStatusSerializerFactory: () -> KSerializer<BatteryStatus> = {
    createSimpleEnumSerializer("fendedor.ios.widget.topwidgets.domain.topic.BatteryStatus", BatteryStatus.values())
}
