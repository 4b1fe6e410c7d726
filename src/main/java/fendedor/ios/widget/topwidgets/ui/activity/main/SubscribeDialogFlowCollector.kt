/*
 * Appends each dialog type collected from a flow to the activity's pendingDialogs, without showing
 * it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

class SubscribeDialogFlowCollector(private val activity: MainActivity2) {
    operator fun invoke(collectedValue: MainViewModel.DialogType) {
        activity.pendingDialogs.add(collectedValue)
    }
}
