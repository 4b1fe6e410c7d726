/*
 * Writes the given WindowSizeClass to AppLogger as text each time run is called.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import logging.AppLogger
import androidx.compose.material3.windowsizeclass.WindowSizeClass

internal class WindowSizeLogger(
    private val windowSizeClass: WindowSizeClass
) {
    fun run() {
        AppLogger.log("windowSizeClass: $windowSizeClass")
    }
}
