/*
 * Wraps a batch pin as a no-argument function. Calling it launches one coroutine in the activity's
 * lifecycle scope and runs every pin inside a single install session.
 */
package customicon

import androidx.lifecycle.lifecycleScope
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity2
import iconmodel.CustomIconItem
import install.InstallSession
import kotlinx.coroutines.launch

/** Pins every item of [items] behind the session's loading dialog. */
class InstallShortcutsTask(
    private val session: InstallSession,
    private val activity: CustomIconSetupActivity2,
    private val items: List<CustomIconItem>,
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            // Items are pinned one after another, in list order. An empty list still runs the
            // session, but pins nothing.
            session.run(activity) { for (item in items) activity.pinShortcut(item) }
        }
    }
}
