/*
 * Wraps a bounds callback so that each reported Rect is first logged under the SyneNoScreen tag
 * and then passed unchanged to onPositioned.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.ui.geometry.Rect
import logging.AppLogger

private class SyneNoFirstApplyPositionedHandler(
    private val onPositioned: (Rect) -> Unit
) : (Rect) -> Unit {
    override fun invoke(bounds: Rect) {
        AppLogger.tag("SyneNoScreen")
        AppLogger.log("onFirstApplyButtonPositioned: $bounds")
        onPositioned(bounds)
    }
}
