/*
 * Immutable holder of four on/off flags with data-class equality and copy.
 */
package app.widget.domain

data class ShortcutButtonStatus(
    val isFlashlightOn: Boolean,
    val isBluetoothEnabled: Boolean,
    val isWifiEnabled: Boolean,
    val isCellularEnabled: Boolean,
)
