/*
 * Shows the feedback info dialog each time the activity resumes while the dialog state asks for
 * it, updating the view model first.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import feedback.dialog.InfoDialog
import widget.FeedbackCallback

internal suspend fun DialogLifecycleLauncher(
    activity: MainActivity2,
    pageState: State<MainViewModel.DialogState>,
) {
    // The block runs again on every entry to RESUMED, and the caller stays suspended until the
    // lifecycle is destroyed; showFeedback is read once per resume, not observed.
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        if (pageState.value.showFeedback) {
            activity.mainViewModel.setLoading(false)
            activity.mainViewModel.setInfoShown(true)
            InfoDialog.Factory.create(activity, FeedbackCallback(activity))
                .show()
        }

    }
}
