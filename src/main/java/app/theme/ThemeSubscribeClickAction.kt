/*
 * Each invocation opens the subscribe page through the supplied callback with the THEME origin.
 */
package app.theme

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel

internal class ThemeSubscribeClickAction(
    private val openSubscribePage: (SubscribeViewModel.Origin) -> Unit
) {
    operator fun invoke() = openSubscribePage(SubscribeViewModel.Origin.THEME)
}
