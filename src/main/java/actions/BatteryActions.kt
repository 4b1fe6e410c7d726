package actions

import callbacks.PendingAction
import fendedor.ios.widget.topwidgets.ui.activity.battery.AddBatteryActivity
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** The battery editor's tasks and buttons, as the activity hands them to its coroutines and screen. */
fun OfflineTask(activity: AddBatteryActivity, action: PendingAction): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.setOffline(action)
}

/** Ends the pending action as timed out unless it is cancelled first. */
fun TimeoutTask(timeout: Duration, activity: AddBatteryActivity, action: PendingAction): suspend CoroutineScope.() -> Unit = {
    delay(timeout)
    activity.viewModel.onTimeout(action)
}

fun ActionTask(activity: AddBatteryActivity, action: PendingAction): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.run(action)
    activity.cancelRefreshJob()
}

/** Saves the edited widget. */
class SaveAction(private val activity: AddBatteryActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.addWidget(activity.viewModel.currentState())
}

/** Once the widget callbacks are set, the editor shows its state. */
class SetupAction(private val activity: AddBatteryActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.viewModel.setPreviewActive(true)
}
