/*
 * Builds a new WidgetSettingsDialog for the WIDGETS category on each call, passing null and 6.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import app.permission.ThemeCategory
import app.permission.WidgetSettingsDialog

object WidgetsConfigProvider : () -> WidgetSettingsDialog {
    override fun invoke() = WidgetSettingsDialog(ThemeCategory.WIDGETS, null, 6)
}
