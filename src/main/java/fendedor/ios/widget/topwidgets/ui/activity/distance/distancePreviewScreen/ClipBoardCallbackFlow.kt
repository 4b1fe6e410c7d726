/*
 * Shows the clipboard share dialog held by the activity's session provider and turns the user's
 * choice into Boolean values on a callbackFlow producer. The primary and tertiary actions send
 * true. The secondary action sends false and opens AldaRioActivity with the share code. Each
 * action clears the clipboard share info in the view model.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import androidx.core.os.bundleOf
import app.permission.ThreeActionCallback
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioActivity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ClipBoardCallbackFlow(
    private val activity: AddDistanceActivity
) {
    suspend fun run(producer: ProducerScope<Boolean>) {
        val dialog = activity.sessionDataProvider.value
        val fm = activity.supportFragmentManager
        // The callback and the shown flag are set before the dialog is displayed, so
        // SharedInfoCollector sees shown as true and won't open a second dialog.
        dialog.popupHandle = ClipBoardDialogCallback(producer, activity)
        dialog.shown = true
        dialog.showSafely(fm)

        // Suspends until the channel closes or the collecting coroutine is cancelled, which keeps
        // the callback flow alive while the dialog waits for input.
        producer.awaitClose()
    }

    class ClipBoardDialogCallback(
        private val producer: ProducerScope<Boolean>,
        private val activity: AddDistanceActivity
    ) : ThreeActionCallback {
        override fun onPrimary() {
            producer.trySend(true)
            activity.viewModel.setShareInfoFromLastClipboardData(null)
        }

        override fun onSecondary() {
            producer.trySend(false)
            // The share code is read before clearing, because the next line nulls the share info.
            AldaRioActivity.Navigator.launch(
                activity,
                bundleOf("share_code" to activity.viewModel.shareInfo?.shareCode)
            )
            activity.viewModel.setShareInfoFromLastClipboardData(null)
        }

        override fun onTertiary() {
            producer.trySend(true)
            activity.viewModel.setShareInfoFromLastClipboardData(null)
        }
    }
}
