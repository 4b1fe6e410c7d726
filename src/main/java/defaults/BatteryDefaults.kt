package defaults

import style.BatteryStyle

/** The font each battery style starts with. */
object BatteryDefaults {
    fun fontFor(style: BatteryStyle): String = if (style.name.startsWith("DIY")) "" else "default"
}
