package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import h0.d_2
import logging.AppLogger

private class IndicationPositionLogger(
    private val onPositioned: (d_2) -> Unit
) : (d_2) -> Unit {

    override fun invoke(it: d_2) {
        // Each position is logged before it is passed unchanged to onPositioned.
        AppLogger.setTag("SyneNoScreen")
        AppLogger.log("onIndicationPositioned: $it")
        onPositioned(it)
    }
}
