package lambdas

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity2
import icon.CustomIcon
import iconmodel.CustomIconItem

/** The second custom-icon setup screen's tap on one icon: installs it. */
class ScreenAction(private val activity: CustomIconSetupActivity2, private val index: Int) : (CustomIcon) -> Unit {
    override fun invoke(icon: CustomIcon) {
        activity.installShortcut(CustomIconItem.from(icon))
    }
}
