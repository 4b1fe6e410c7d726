/*
 * Wraps a callback so each call sends a "faq_show" analytics event before running it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import analytics.Analytics

internal class FaqShowHandler(
    private val onHelpClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        Analytics.send("faq_show", "widget")
        onHelpClicked()
    }
}
