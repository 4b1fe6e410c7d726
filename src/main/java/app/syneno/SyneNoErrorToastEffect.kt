/*
 * Suspends while the activity's snackbar state shows a toast-style message whose text is the
 * rating_prompt_action string.
 */
package app.syneno

import app.widget2.MessageDisplay
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity

internal suspend fun SyneNoErrorToastEffect(activity: SyneNoActivity) {
    activity.snackbarState.showSnackbar(
        message = activity.getString(R.string.rating_prompt_action),
        display = MessageDisplay.Toast,
    )
}
