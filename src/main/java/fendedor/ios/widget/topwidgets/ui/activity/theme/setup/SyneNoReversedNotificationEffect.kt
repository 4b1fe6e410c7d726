/*
 * Shows the setup reminder as a theme-category notification snackbar, after reading both reminder
 * strings through the given context.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.content.Context
import fendedor.ios.widget.topwidgets.R
import app.widget2.ItemCategory
import app.widget2.MessageDisplay
import app.widget2.WidgetSnackbarHostState

private suspend fun SyneNoReversedNotificationEffect(
    context: Context,
    notifier: WidgetSnackbarHostState,
) {
    // The second resource is the message, the first one the subtitle
    val subtitle = context.getString(R.string.theme_setup_reminder_subtitle)
    val message = context.getString(R.string.theme_setup_reminder_message)
    // The message string goes in as the snackbar body and the subtitle string as its title.
    // Swapping these two arguments would show the subtitle as the body.
    notifier.showSnackbar(
        message,
        display = MessageDisplay.Notification,
        title = subtitle,
        notificationType = ItemCategory.Theme
    )
}
