/*
 * Picks which overlay to show after the login step. Without share info it picks at once; otherwise
 * it waits for clipboard results and picks on each positive one. Both paths show the add-friends
 * mask when the remote user has no id, and the add-widget mask otherwise.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.AppLogger

class LoginFlowHandler(
    private val activity: AddDistanceActivity
) : suspend (Boolean) -> Unit {
    /**
     * The loggedIn argument is not read.
     */
    override suspend fun invoke(loggedIn: Boolean) {
        AppLogger.log("theLastStep")
        val shareInfo = activity.viewModel.shareInfo

        if (shareInfo == null) {
            when (activity.viewModel.state.value.remoteUser.id) {
                null -> activity.viewModel.toggleAddFriendsMask()
                else -> activity.viewModel.toggleAddWidgetMask()
            }
            return
        }

        // launchIn returns at once, so invoke finishes before any clipboard result arrives.
        // Collection stops when the activity's lifecycle scope is cancelled.
        callbackFlow<Boolean> { ClipBoardCallbackFlow(activity).run(this) }
            .onEach(LoginFlowStepHandler(activity))
            .launchIn(activity.lifecycleScope)
    }

    class LoginFlowStepHandler(
        private val activity: AddDistanceActivity
    ) : suspend (Boolean) -> Unit {
        override suspend fun invoke(next: Boolean) {
            // A false value shows no mask.
            if (!next) return

            when (activity.viewModel.state.value.remoteUser.id) {
                null -> activity.viewModel.toggleAddFriendsMask()
                else -> activity.viewModel.toggleAddWidgetMask()
            }
        }
    }
}
