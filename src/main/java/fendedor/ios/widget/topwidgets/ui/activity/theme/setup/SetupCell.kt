/*
 * Cells of a setup list: a single feedback cell or one icon entry.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import app.syneno.ThemeListEntry

sealed interface SetupCell {
    data object FeedbackCell : SetupCell

    data class IconCell(
        val icon: ThemeListEntry,
    ) : SetupCell
}
