/*
 * Wraps each tapped ThemeWidget in SetupItem.WidgetItem and hands it to onEvent, with the same
 * behaviour as the preview click handler.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import app.syneno.ThemeWidget

private class SyneNoPreviewTapHandler(
    private val onEvent: (SetupItem) -> Unit
) : (ThemeWidget) -> Unit {
    override fun invoke(it: ThemeWidget) {
        onEvent(SetupItem.WidgetItem(it))
    }
}
