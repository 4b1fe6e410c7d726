/*
 * Zero-argument callable that delivers the captured subscribe origin to onSubscribeResult, for
 * places expecting a () -> Unit.
 */
package app.theme

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel

internal class ThemeItemClickAction(
    private val onSubscribeResult: (SubscribeViewModel.Origin) -> Unit,
    private val subscribeItem: SubscribeViewModel.Origin
) : () -> Unit {
    override fun invoke() : Unit {
        onSubscribeResult(subscribeItem)
    }
}
