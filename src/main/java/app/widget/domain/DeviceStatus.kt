/*
 * Immutable snapshot of shortcut button status, time, battery and storage details, compared by
 * value.
 */
package app.widget.domain

import app.subscription.BatteryInfo
import java.time.OffsetDateTime

data class DeviceStatus(
    val shortcutButtonStatus: ShortcutButtonStatus,
    val dateTime: OffsetDateTime,
    val batteryInfo: BatteryInfo,
    val storageInfo: StorageInfo
)
