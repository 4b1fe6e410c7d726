package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import h0.d_2
import logging.AppLogger

private class SyneNoFirstApplyPositionedHandler(
    private val onPositioned: (d_2) -> Unit
) : (d_2) -> Unit {
    /**
     * Logs the received bounds under the screen tag, then forwards them unchanged.
     */
    override fun invoke(bounds: d_2) {
        AppLogger.tag("SyneNoScreen")
        AppLogger.log("onFirstApplyButtonPositioned: $bounds")
        onPositioned(bounds)
    }
}
