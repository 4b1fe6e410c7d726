/*
 * A close handler. It sets result code 99, finishes the activity, then logs a close event tagged
 * with the current analyticsSource value.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import analytics.Analytics
import kotlin.jvm.internal.Lambda

class TransparentCloseAction(@JvmField val activity: TransparentActivity) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.setResult(99)
        activity.finish()
        Analytics.logEvent("photo_popup_close", activity.analyticsSource.value)
    }
}
