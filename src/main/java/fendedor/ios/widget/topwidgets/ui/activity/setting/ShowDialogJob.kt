/*
 * Shows the settings info dialog once per request. If showDialog is set, it first clears the flag
 * in the view model, then opens an InfoDialog whose dismissal does nothing.
 */
package fendedor.ios.widget.topwidgets.ui.activity.setting

import android.app.Activity
import androidx.compose.runtime.State
import feedback.dialog.InfoDialog
import kotlinx.coroutines.flow.update

internal class ShowDialogJob(
    private val vm: SettingViewModel,
    private val activity: Activity,
    private val state: State<SettingViewModel.State>,
) {
    fun run() {
        if (state.value.showDialog) {
            vm.mutableState.update {
                it.copy(showDialog = false)
            }
            InfoDialog.create(activity, EmptyDismissListener()).show()
        }
    }
}
