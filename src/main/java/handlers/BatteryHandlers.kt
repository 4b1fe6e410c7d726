package handlers

import fendedor.ios.widget.topwidgets.ui.activity.battery.AddBatteryActivity

/** Adds the widget being edited. */
class AddAction(private val activity: AddBatteryActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.addWidget(activity.viewModel.currentState())
}

/** Applies the edits to the placed widget. */
class ApplyAction(private val activity: AddBatteryActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.addWidget(activity.viewModel.currentState())
}

/** The window is set up: the screen is shown. */
class ScreenCallback(private val activity: AddBatteryActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.viewModel.setLoading(activity.viewModel.currentState().loading)
}
