/*
 * Shows the setup screen's theme notification. It reads two localized strings from the activity
 * and hands them to its snackbar state as a notification in the theme category.
 */
package app.syneno

import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity
import app.widget2.MessageDisplay
import app.widget2.ItemCategory
import kotlinx.coroutines.CoroutineScope

class SyneNoInitCoroutine(
    private val activity: SyneNoActivity,
) {

    /**
     * Shows the theme notification message of the setup screen.
     */
    suspend fun invoke(coroutineScope: CoroutineScope) {
        val title = activity.getString(R.string.alert)
        val message = activity.getString(R.string.base_theme_toast)
        // showSnackbar is called from this suspend function, so invoke must run inside a
        // coroutine.
        activity.snackbarState.showSnackbar(
            message,
            display = MessageDisplay.Notification,
            title = title,
            notificationType = ItemCategory.Theme
        )

    }
}
