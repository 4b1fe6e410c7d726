/*
 * For each origin it receives, builds a ThemeItemClickAction that binds the origin to
 * onSubscribeResult. It hands that action to oneClickWrapper.wrap with false as the second
 * argument.
 */
package app.theme

import click.OneClickWrapper
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel

internal class ThemeItemClickHandler(
    private val oneClickWrapper: OneClickWrapper,
    private val onSubscribeResult: (SubscribeViewModel.Origin) -> Unit
) : (SubscribeViewModel.Origin) -> Unit {
    override fun invoke(subscribeItem: SubscribeViewModel.Origin) {
        val act = ThemeItemClickAction(onSubscribeResult, subscribeItem)
        oneClickWrapper.wrap(act, false)
    }
}
