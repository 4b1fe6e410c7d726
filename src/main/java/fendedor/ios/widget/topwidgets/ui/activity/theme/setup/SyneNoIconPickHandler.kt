/*
 * Turns each picked ThemeIcon into SetupItem.IconItem and sends it to onEvent, without filtering
 * it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import app.syneno.ThemeIcon

private class SyneNoIconPickHandler(
    private val onEvent: (SetupItem) -> Unit
) : (ThemeIcon) -> Unit {
    override fun invoke(it: ThemeIcon) {
        onEvent(SetupItem.IconItem(it))
    }
}
