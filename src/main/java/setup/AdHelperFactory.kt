package setup

import ads.AdHelper
import android.app.Activity

/** Makes the custom-icon setup screen's ad helper on first use. */
class AdHelperFactory(private val activity: Activity, private val index: Int) : () -> AdHelper {
    override fun invoke(): AdHelper = AdHelper()
}
