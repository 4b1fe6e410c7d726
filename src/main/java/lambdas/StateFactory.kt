package lambdas

import android.app.Activity
import install.InstallSession

/** Makes the screen's install session on first use. */
class StateFactory(private val activity: Activity, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = InstallSession()
}
