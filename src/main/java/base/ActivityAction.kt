package base

import android.app.Activity

/** A screen's back action: closes it. */
class ActivityAction(private val activity: Activity, private val index: Int) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
