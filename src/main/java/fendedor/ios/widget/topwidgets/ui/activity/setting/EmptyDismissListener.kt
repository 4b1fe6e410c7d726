/*
 * Gives InfoDialog a dismiss listener that ignores the dismissal.
 */
package fendedor.ios.widget.topwidgets.ui.activity.setting

import feedback.dialog.InfoDialog

internal class EmptyDismissListener : InfoDialog.DismissListener {
    override fun onDismiss() {
    }
}
