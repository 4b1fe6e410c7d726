/*
 * Serialized with a fixed SerialName, so its encoded type name does not follow the Kotlin name;
 * entries encode by name.
 */
package app.subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Battery charge states, one per BatteryManager.BATTERY_STATUS_* code.
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.domain.topic.BatteryStatus")
enum class BatteryStatus {
    BATTERY_STATUS_UNKNOWN,
    BATTERY_STATUS_CHARGING,
    BATTERY_STATUS_DISCHARGING,
    BATTERY_STATUS_NOT_CHARGING,
    BATTERY_STATUS_FULL,
}
