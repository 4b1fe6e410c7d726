/*
 * Action that passes the icon of its cell, which must be a SetupCell.IconCell, to onItemSelect.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import app.syneno.ThemeListEntry

class ItemSelectAction(
    private val onItemSelect: (ThemeListEntry) -> Unit,
    private val cell: SetupCell
) : () -> Unit {
    override fun invoke() {
        onItemSelect((cell as SetupCell.IconCell).icon)
    }
}
