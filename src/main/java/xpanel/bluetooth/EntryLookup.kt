/*
 * Maps an index to the XPanelStyle entry at that ordinal.
 */
package xpanel.bluetooth

import widget.style.XPanelStyle

internal data object EntryLookup: (Int) -> XPanelStyle {
    override fun invoke(it: Int) = XPanelStyle.entries[it]
}
