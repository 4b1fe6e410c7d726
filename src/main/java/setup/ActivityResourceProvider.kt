package setup

import android.app.Activity
import loading.LoadingHelper

/** Makes the custom-icon setup screen's loading helper on first use. */
class ActivityResourceProvider(private val activity: Activity, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = LoadingHelper(activity)
}
