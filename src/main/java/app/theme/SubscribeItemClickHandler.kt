/*
 * Binds the clicked origin into a SubscribeSelectAction and passes it, with false, to the click
 * wrapper's wrap instead of calling onItemSelected directly.
 */
package app.theme

import click.OneClickWrapper as ClickThrottle
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel

class SubscribeItemClickHandler(
    private val viewModel: ClickThrottle,
    private val onItemSelected: (SubscribeViewModel.Origin) -> Unit
) : Function1<SubscribeViewModel.Origin, Unit> {
    override fun invoke(it: SubscribeViewModel.Origin) {
        viewModel.wrap(
            SubscribeSelectAction(onItemSelected, it),
            false
        )
    }
}
