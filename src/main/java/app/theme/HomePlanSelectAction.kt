/*
 * No-argument callback that always reports the HOME origin to onSelect, for entry points fixed to
 * home.
 */
package app.theme

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel

class HomePlanSelectAction(
    private val onSelect: (SubscribeViewModel.Origin) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onSelect(SubscribeViewModel.Origin.HOME)
    }
}
