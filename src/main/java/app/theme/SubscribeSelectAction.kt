/*
 * A deferred call that holds the callback and the origin chosen at construction, and applies one
 * to the other when invoked.
 */
package app.theme

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel

class SubscribeSelectAction(
    private val onClick: (SubscribeViewModel.Origin) -> Unit,
    private val target: SubscribeViewModel.Origin
) : Function0<Unit> {
    override fun invoke() = onClick(target)
}
