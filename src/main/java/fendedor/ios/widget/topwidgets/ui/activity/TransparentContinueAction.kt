/*
 * A continue handler. It logs a continue event, starts the given intent, sets result 100 and
 * finishes. It then logs the same close event as TransparentCloseAction, tagged with
 * analyticsSource.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import android.content.Intent
import analytics.Analytics
import kotlin.jvm.internal.Lambda

class TransparentContinueAction(@JvmField val activity: TransparentActivity) :
    Lambda<Unit>(1), Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {
        Analytics.logEvent("photo_popup_continue", activity.analyticsSource.value)
        activity.startActivity(intent)
        activity.setResult(100)
        activity.finish()
        Analytics.logEvent("photo_popup_close", activity.analyticsSource.value)
    }
}
