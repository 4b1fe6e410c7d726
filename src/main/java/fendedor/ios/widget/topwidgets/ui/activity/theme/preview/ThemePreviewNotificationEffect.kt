/*
 * Shows one theme-category notification snackbar, using the edit-hint string as its message and
 * the preview subtitle string as its title, and returns once showSnackbar returns.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

import android.content.Context
import fendedor.ios.widget.topwidgets.R
import app.widget2.ItemCategory
import app.widget2.MessageDisplay
import app.widget2.WidgetSnackbarHostState

internal suspend fun ThemePreviewNotificationEffect(
    context: Context,
    notifier: WidgetSnackbarHostState,
) {
    notifier.showSnackbar(
        context.getString(R.string.widget_theme_market_edit_hint),
        display = MessageDisplay.Notification,
        title = context.getString(R.string.theme_preview_snackbar_subtitle),
        notificationType = ItemCategory.Theme
    )
}
