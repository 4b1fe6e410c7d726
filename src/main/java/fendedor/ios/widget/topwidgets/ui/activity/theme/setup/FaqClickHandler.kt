/*
 * Records a faq_show event tagged install, then starts the FAQ screen from the setup activity.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import analytics.Analytics
import fendedor.ios.widget.topwidgets.ui.activity.faq.FAQActivity

/**
 * Open FAQ page.
 */
class FaqClickHandler(private val activity: SyneNoActivity) : () -> Unit {

    override fun invoke() {
        Analytics.track("faq_show", "install")
        FAQActivity.Launcher.start(activity)
    }
}
