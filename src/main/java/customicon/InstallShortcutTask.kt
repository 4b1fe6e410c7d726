/*
 * Wraps one shortcut pin as a no-argument function. Calling it starts a coroutine in the
 * activity's lifecycle scope, and that coroutine runs the pin inside the install session.
 */
package customicon

import androidx.lifecycle.lifecycleScope
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity2
import iconmodel.CustomIconItem
import install.InstallSession
import kotlinx.coroutines.launch

/** Pins [item] behind the session's loading dialog. */
class InstallShortcutTask(
    private val session: InstallSession,
    private val activity: CustomIconSetupActivity2,
    private val item: CustomIconItem,
) : () -> Unit {
    override fun invoke() {
        // The coroutine belongs to lifecycleScope, so it is cancelled if the activity is destroyed
        // while the pin is still running.
        activity.lifecycleScope.launch { session.run(activity) { activity.pinShortcut(item) } }
    }
}
