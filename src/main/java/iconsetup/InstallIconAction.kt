/*
 * Turns the pin of one custom icon into a click action, run in the setup screen's lifecycle scope
 * so it is cancelled with the screen.
 */
package iconsetup

import androidx.lifecycle.lifecycleScope
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity
import icon.CustomIcon
import kotlinx.coroutines.launch
import widget.WidgetAdder

/** Installs [icon] as a shortcut behind the adder's loading dialog. */
class InstallIconAction(
    private val adder: WidgetAdder,
    private val activity: CustomIconSetupActivity,
    private val icon: CustomIcon,
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            // installShortcut runs inside withProgress, so the progress is shown for the pin's
            // whole run.
            adder.withProgress(activity) { activity.installShortcut(icon) }
        }
    }
}
