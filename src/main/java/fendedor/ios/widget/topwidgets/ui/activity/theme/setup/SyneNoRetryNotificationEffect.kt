/*
 * Shows a theme-category notification snackbar. The setup notice message is its body and the
 * notice subtitle is its title. Both strings are read through the given context on every call.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.content.Context
import fendedor.ios.widget.topwidgets.R
import app.widget2.ItemCategory
import app.widget2.MessageDisplay
import app.widget2.WidgetSnackbarHostState

private suspend fun SyneNoRetryNotificationEffect(
    context: Context,
    notifier: WidgetSnackbarHostState,
) {
    notifier.showSnackbar(
        context.getString(R.string.theme_setup_notice_message),
        display = MessageDisplay.Notification,
        title = context.getString(R.string.theme_setup_notice_subtitle),
        notificationType = ItemCategory.Theme
    )
}
