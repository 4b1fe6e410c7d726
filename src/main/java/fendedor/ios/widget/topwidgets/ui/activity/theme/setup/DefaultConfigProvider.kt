package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import app.permission.ActionSheetDialog

object DefaultConfigProvider : () -> ActionSheetDialog {
    /**
     * Each call builds a new sheet with the default arguments (draggable).
     */
    override fun invoke(): ActionSheetDialog =
        ActionSheetDialog()
}
