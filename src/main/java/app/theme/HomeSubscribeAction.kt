/*
 * A no-argument click handler that passes the HOME origin to the given subscribe-selection
 * callback.
 */
package app.theme

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel

class HomeSubscribeAction(
    private val onSelect: (SubscribeViewModel.Origin) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelect(SubscribeViewModel.Origin.HOME)
    }
}
