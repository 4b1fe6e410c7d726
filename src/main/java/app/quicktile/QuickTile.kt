package app.quicktile

/**
 * The tiles of the quick-task X-Panel (QuickTileRenderer): their kinds, and the battery text the
 * panel shows.
 */
interface QuickTile {

    enum class TileType { Wifi, Bluetooth, Cellular, Flashlight }

    fun label(batteryLevel: Int, isCharging: Boolean): String

    /** The battery level as a percentage, e.g. "45%". */
    fun labelFor(batteryLevel: Int, isCharging: Boolean): String = "$batteryLevel%"
}
