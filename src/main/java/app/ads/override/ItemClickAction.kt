/*
 * Binds one DebugScreen to the click callback so that a row click reports that screen.
 */
package app.ads.override

import app.debug.DebugScreen

class ItemClickAction(
    private val onItemClicked: (DebugScreen) -> Unit,
    private val item: DebugScreen,
) : () -> Unit {
    override fun invoke() {
        onItemClicked(item)
    }
}
