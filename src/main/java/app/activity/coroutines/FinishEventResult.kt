/*
 * Shows the outcome after a widget is added. showResult picks a plain toast or, otherwise, starts
 * a notice, a tutorial check and a refresh. FinishEventNotice uses the stored add type to choose
 * between a notification with an action title and a toast.
 */
package app.activity.coroutines

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import app.widget2.MessageDisplay
import kotlinx.coroutines.launch
import fendedor.ios.widget.topwidgets.R

class FinishEventResult(
    private val activity: MainActivity2,
) {
    /**
     * An add type of 1 selects the notification with the action_view label as its title; any other
     * value falls back to the widget_added_to toast.
     */
    class FinishEventNotice(
        private val activity: MainActivity2,
    ) {
        suspend fun run() {
            val isMyPhoto = activity.preferences.getAddType() == 1
            if (isMyPhoto) {
                val actionLabel = activity.getString(R.string.action_view)
                val message = activity.getString(R.string.photo_widget_added)
                activity.snackbarHost.showSnackbar(
                    message = message,
                    display = MessageDisplay.Notification,
                    title = actionLabel
                )
            } else {
                val message = activity.getString(R.string.widget_added_to, activity.getString(R.string.app_short_name))
                activity.snackbarHost.showSnackbar(
                    message = message,
                    display = MessageDisplay.Toast
                )
            }
        }
    }

    suspend fun showResult(showToast: Boolean) {
        if (showToast) {
            val message = activity.getString(
                R.string.widget_added_to,
                activity.getString(R.string.app_short_name)
            )
            activity.snackbarHost.showSnackbar(
                message = message,
                display = MessageDisplay.Toast
            )
        } else {
            // Both launches return immediately, so showResult does not wait for the notice or
            // tutorials and refresh runs right away; the notice is tied to the activity lifecycle
            // while tutorials use the view model's scope.
            activity.lifecycleScope.launch {
                FinishEventNotice(activity).run()
            }
            val mainViewModel = activity.getMainViewModel()
            mainViewModel.viewModelScope.launch {
                mainViewModel.tryShowTutorials()
            }
            activity.getMainViewModel().refresh()
        }
    }
}
