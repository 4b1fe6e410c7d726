/*
 * Logs a faq_show analytics event tagged theme, then runs the wrapped callback.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import analytics.Analytics

internal class FaqClickHandler2(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        Analytics.log("faq_show", "theme")
        callback.invoke()
    }
}
