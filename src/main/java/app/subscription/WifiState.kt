package app.subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wi-Fi states in the order of WifiManager.WIFI_STATE_* codes (0..4), so a code indexes values().
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.domain.topic.WifiState")
enum class WifiState {
    WIFI_STATE_DISABLING,
    WIFI_STATE_DISABLED,
    WIFI_STATE_ENABLING,
    WIFI_STATE_ENABLED,
    WIFI_STATE_UNKNOWN,
}
