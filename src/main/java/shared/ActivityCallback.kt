package shared

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity
import icon.CustomIcon

/** The custom-icon setup screen's tap on one icon: installs it. */
class ActivityCallback(private val activity: CustomIconSetupActivity, private val index: Int) : (CustomIcon) -> Unit {
    override fun invoke(icon: CustomIcon) {
        activity.installIcon(icon)
    }
}
