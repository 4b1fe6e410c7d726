package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import app.permission.ActionSheetDialog

object DefaultConfigProvider : () -> ActionSheetDialog {
    /**
     * Each call builds a new sheet; arguments are fixed literals.
     */
    override fun invoke(): ActionSheetDialog =
        ActionSheetDialog(false, 1)
}
