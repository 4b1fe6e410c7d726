/*
 * Reacts to share info parsed from the clipboard by opening the clipboard dialog flow. This
 * happens only when the info is non-null and the dialog is not already shown.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import androidx.lifecycle.lifecycleScope
import logging.AppLogger
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn

class SharedInfoCollector(
    private val activity: AddDistanceActivity
) {
    suspend fun collect(it: AddDistanceViewModel.ShareInfo?) {
        AppLogger.info("sharedInfoFlow:$it")
        if (it != null) {
            if (!activity.sessionDataProvider.value.shown) {
                // The flow is launched in the activity's lifecycleScope, so it and the dialog's
                // awaitClose end when that scope is cancelled.
                callbackFlow<Boolean> {
                    ClipBoardCallbackFlow(activity).run(this)
                }.launchIn(activity.lifecycleScope)
            }
        }
    }
}
