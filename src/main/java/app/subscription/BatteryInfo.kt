/*
 * Serializable snapshot of the battery charge percentage and charging status, as handed to battery
 * listeners.
 */
package app.subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.domain.topic.BatteryInfo")
data class BatteryInfo(
    val remainBatteryPercent: Int,
    val status: BatteryStatus
)
