/*
 * Callback that accepts an XPanelStyle and ignores it.
 */
package xpanel.bluetooth

import widget.style.XPanelStyle

internal data object NoOpStateConsumer: (XPanelStyle) -> Unit {
    override fun invoke(it: XPanelStyle) {}
}
