/*
 * Shows the user guide action sheet inside a callbackFlow and turns its buttons into Boolean
 * values on the flow's channel. Dismissing sends true. Add Now waits, opens the home screen and
 * sends false. View Tutorials relays every value of the tutorial bottom sheet flow. The nested
 * classes share the producer channel and the activity.
 */
package app.syneno

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.permission.ActionSheetDialog
import app.vivo.ErrorLogger
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserGuideDialogFlow(val activity: SyneNoActivity) {
    suspend operator fun invoke(producer: ProducerScope<Boolean>) {
        val callback = UserGuideCallback(producer, this@UserGuideDialogFlow.activity)
        // Throws if userGuideDialog does not hold an ActionSheetDialog.
        val dialog = this@UserGuideDialogFlow.activity.userGuideDialog.value as ActionSheetDialog
        val fragmentManager = this@UserGuideDialogFlow.activity.getSupportFragmentManager()
        dialog.listener = callback
        dialog.showSafely(fragmentManager)
        // callbackFlow requires this suspension, which keeps the flow open until the channel is
        // closed or the collector cancels.
        producer.awaitClose()
    }

    class OpenHomeScreenSuspend(
        val channel: ProducerScope<Boolean>,
        val activity: SyneNoActivity
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            // False is sent afterwards whether or not the home screen starts. A failure is logged
            // and finishes the activity.
            try {
                activity.startActivity(
                    Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_HOME)
                )
            } catch (e: Throwable) {
                ErrorLogger.logError(null, e)
                activity.finish()
            }
            channel.trySend(false)
        }
    }

    class UserGuideAddNowFlow(
        val channel: ProducerScope<Boolean>,
        val activity: SyneNoActivity
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            // Waits 200 ms on the IO dispatcher, then starts the home activity on Main.
            delay(200L)
            withContext(Dispatchers.Main) {
                OpenHomeScreenSuspend(channel, activity)(this)
            }
        }
    }

    class UserGuideCallback(
        val channel: ProducerScope<Boolean>,
        val activity: SyneNoActivity
    ) : ActionSheetDialog.ActionSheetListener {
        override fun onAddNowClicked() {
            val activity = activity
            // The work is launched in lifecycleScope, so it is cancelled if the activity is
            // destroyed first.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                UserGuideAddNowFlow(channel, activity)(this)
            }
        }

        override fun onViewTutorialsClicked() {
            val activity = activity
            val flow = callbackFlow<Boolean> {
                TutorialBottomSheetCoroutine(activity)(this)
            }
            // Collection runs in the producer scope, so it stops when the outer flow is cancelled.
            flow.onEach { ViewTutorialsFlow(channel)(it) }.launchIn(channel)
        }

        override fun onDismiss() {
            channel.trySend(true)
        }
    }

    class ViewTutorialsFlow(val channel: ProducerScope<Boolean>) {
        suspend operator fun invoke(value: Boolean) {
            channel.trySend(value)
        }
    }
}
