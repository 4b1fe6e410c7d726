package install

import androidx.lifecycle.lifecycleScope
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity
import icon.CustomIcon
import kotlinx.coroutines.launch
import widget.WidgetAdder

/** Installs every icon of [icons] as a shortcut, behind the adder's loading dialog. */
class InstallTask(
    private val adder: WidgetAdder,
    private val activity: CustomIconSetupActivity,
    private val icons: List<CustomIcon>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            adder.withProgress(activity) {
                for (icon in icons) activity.installShortcut(icon)
            }
        }
    }
}
