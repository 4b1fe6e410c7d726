/*
 * Shows a message once a choice has been made. When showToast is true, it suspends while a toast
 * naming the home screen is shown. Otherwise it starts two independent jobs on the activity's
 * lifecycle scope and returns without waiting for either. The first job shows a rating prompt with
 * an action label if the rating counter equals 1, or the same toast if not. The second job runs
 * TutorialFlowTransform.
 */
package app.syneno

import androidx.lifecycle.lifecycleScope
import app.widget2.MessageDisplay
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal suspend fun SyneNoFinishEffect(
    showToast: Boolean,
    activity: SyneNoActivity,
) {
    if (showToast) {
        activity.snackbarHost.showSnackbar(
            message = activity.getString(R.string.theme_selected_toast, activity.getString(R.string.nav_home_screen_mocks)),
            displayMode = MessageDisplay.Toast,
        )
    } else {
        activity.lifecycleScope.launch {
            // Only an exact count of 1 chooses the prompt, so counts of 0, 2 or more all fall
            // through to the toast.
            val shouldShowRating = activity.ratingManager().counter() == 1
            if (shouldShowRating) {
                activity.snackbarHost.showSnackbar(
                    message = activity.getString(R.string.rating_prompt_message),
                    displayMode = MessageDisplay.Notification,
                    actionLabel = activity.getString(R.string.rating_prompt_action),
                )
            } else {
                activity.snackbarHost.showSnackbar(
                    message = activity.getString(R.string.theme_selected_toast, activity.getString(R.string.nav_home_screen_mocks)),
                    displayMode = MessageDisplay.Toast,
                )
            }
        }
        // flowOf(Unit) emits once, so TutorialFlowTransform runs a single time, in parallel with
        // the message job above, and is cancelled with the lifecycle scope.
        flowOf(Unit)
            .onEach { TutorialFlowTransform(activity) }
            .launchIn(activity.lifecycleScope)
    }
}
