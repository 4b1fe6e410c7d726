/*
 * Chooses the next dialog for the main activity and passes it to dialogDisplay on the main thread.
 * The argument is only logged, and the choice comes from the activity's pendingDialogs. The chosen
 * entry is removed from that queue, so it is handed over once. While a dialog is showing or the
 * activity is not resumed, null is passed instead.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import fendedor.ios.widget.topwidgets.ui.activity.main.MainViewModel.DialogType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger

class DialogFlowCollector(
    private val activity: MainActivity2
) {

    suspend operator fun invoke(newDialog: DialogType) {
        val dialogFlowLog = "DialogFlow"

        AppLogger.setTag(dialogFlowLog)
        AppLogger.log("showDialog $newDialog")

        val dialogToUse = activity.mainViewModel
            .dialogState().value
            .let { state ->
                AppLogger.setTag(dialogFlowLog)
                AppLogger.log(
                    "isDialogShowing: ${state.isDialogShowing}, dialogTypes: ${activity.pendingDialogs}"
                )
                // Take the highest-priority pending dialog only while nothing is shown and the screen is resumed
                when {
                    state.isDialogShowing -> null
                    // Lifecycle states are ordered, so CREATED or STARTED compare below RESUMED.
                    // Past this branch pendingDialogs must be non-empty, because maxBy throws on
                    // an empty collection.
                    activity.lifecycle.currentState < Lifecycle.State.RESUMED -> null
                    else -> activity.pendingDialogs.maxBy { it.priority }
                        .also { activity.pendingDialogs.remove(it) }
                }
            }
        AppLogger.setTag(dialogFlowLog)
        AppLogger.log("showDialog: $dialogToUse")
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.dialogDisplay(dialogToUse)
        }
    }
}
