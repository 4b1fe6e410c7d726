package callbacks

import admix.SyneNoMixHelper
import android.app.Activity

/** Makes the second custom-icon setup screen's ad helper on first use. */
class HelperFactory(private val activity: Activity, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = SyneNoMixHelper()
}
