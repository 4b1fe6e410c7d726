/*
 * Runs one of two click actions chosen by kind: 0 treats target as an AldaRioActivity and launches
 * its cropper; any other value clears a dialog's error message.
 */
package app.aldario.flow

import app.permission.ShareCodeDialogFragment
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioActivity

class ClickAction(
    private val target: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The cast is unchecked against kind, so a target of the wrong type throws
            // ClassCastException only when the click fires.
            0 -> (target as AldaRioActivity).shareLauncher.launchCropper()
            else -> (target as ShareCodeDialogFragment).setErrorMessage(null)
        }
    }
}
