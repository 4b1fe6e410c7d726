/*
 * Enumerates debug screens, each carrying its display title string.
 */
package app.debug

enum class DebugScreen(val title: String) {
    DebugMainScreen("Debug"),
    DeviceInfoScreen("Device Information"),
    DebugOverrideConfigScreen("Debug Override Config"),
    DebugUIScreen("Debug UI"),
}
