/*
 * Logs each reported indication Rect under the "SyneNoScreen" tag, then passes the same Rect on to
 * the wrapped callback.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.ui.geometry.Rect
import logging.AppLogger

private class IndicationPositionLogger(
    private val onPositioned: (Rect) -> Unit
) : (Rect) -> Unit {

    override fun invoke(it: Rect) {
        // The tag is set again on every call, just before logging, so this message goes out under
        // this tag whatever tag was set before.
        AppLogger.setTag("SyneNoScreen")
        AppLogger.log("onIndicationPositioned: $it")
        onPositioned(it)
    }
}
