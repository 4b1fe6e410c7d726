/*
 * Logs the faq_show analytics event tagged themedetail, then opens FAQActivity from the theme
 * preview screen.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

import fendedor.ios.widget.topwidgets.ui.activity.faq.FAQActivity
import analytics.Analytics

class OpenFaqAction(private val activity: ThemePreviewActivity) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("faq_show", "themedetail")
        FAQActivity.start(activity)
    }
}
