/*
 * Deferred call that invokes onSelect with the plan fixed at construction; PlanClickHandler builds
 * one per click.
 */
package app.theme

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel

class PlanSelectAction(
    private val onSelect: (SubscribeViewModel.Origin) -> Unit,
    private val plan: SubscribeViewModel.Origin,
) : () -> Unit {
    override fun invoke() {
        onSelect(plan)
    }
}
