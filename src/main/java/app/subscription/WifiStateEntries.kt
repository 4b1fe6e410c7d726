@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.subscription

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

// Builds the serializer for WifiState from its serial name and constants.
internal val wifiStateSerializerFactory: () -> KSerializer<WifiState> = {
    createSimpleEnumSerializer("fendedor.ios.widget.topwidgets.domain.topic.WifiState", WifiState.values())
}
