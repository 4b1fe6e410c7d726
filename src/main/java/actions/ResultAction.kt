package actions

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconEditActivity

/** Opens the icon editor's photo picker again. */
class ResultAction(private val activity: CustomIconEditActivity, private val index: Int) : () -> Unit {
    override fun invoke() {
        activity.imagePicker.pick()
    }
}
