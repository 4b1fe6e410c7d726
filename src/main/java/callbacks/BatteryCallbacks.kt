package callbacks

import fendedor.ios.widget.topwidgets.ui.activity.battery.AddBatteryActivity

/** An action the battery editor runs once the network allows it. */
data class PendingAction(val name: String)

/** The value of the activity's deferred lookup: its widget prefs. */
class ActivityValueProvider(private val activity: AddBatteryActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = activity.widgetPrefs
}

/** After the crop screen is asked for, the preview shows again. */
class ImagePickedCallback(private val activity: AddBatteryActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.viewModel.setPreviewActive(true)
}

/** The widget was added or updated: the editor closes. */
class WidgetCallback(private val activity: AddBatteryActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.finish()
}
