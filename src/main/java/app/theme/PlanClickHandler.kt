/*
 * Takes an origin from the caller, bundles it with onSelect into a PlanSelectAction, and passes
 * that to the dispatcher's wrap with false, so onSelect is reached through the dispatcher rather
 * than called directly.
 */
package app.theme

import click.OneClickWrapper as ActionDispatcher
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel

class PlanClickHandler(
    private val dispatcher: ActionDispatcher,
    private val onSelect: (SubscribeViewModel.Origin) -> Unit,
) : (SubscribeViewModel.Origin) -> Unit {
    override fun invoke(origin: SubscribeViewModel.Origin) {
        dispatcher.wrap(PlanSelectAction(onSelect = onSelect, plan = origin), false)
    }
}
