package style

import kotlinx.parcelize.Parcelize
import widget.style.StyleOption

/**
 * BatteryStyle styles of the other-version editors; the label is the constant name.
 */
@Parcelize
enum class BatteryStyle : StyleOption {
    Battery1, Battery2, Battery3, Battery4, DIYBattery1, DIYBattery2, DIYBattery3, DIYBattery4;

    override fun label(): String = name
}
