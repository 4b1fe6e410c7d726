/*
 * Each call sends the fixed theme_screen route to the callback.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

internal class ThemeScreenHandler(
    private val callback: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback("theme_screen")
    }
}
