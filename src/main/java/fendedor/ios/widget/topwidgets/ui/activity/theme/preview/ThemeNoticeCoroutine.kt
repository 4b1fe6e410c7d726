/*
 * Both functions show a theme-category notification through the snackbar host. The first has the
 * notice title and the toggle label, and the second has the block-author message and no title.
 * Both suspend, so callers must run them in a coroutine, as LaunchThemeNoticeAction does for the
 * first.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

import fendedor.ios.widget.topwidgets.R
import app.widget2.ItemCategory
import app.widget2.MessageDisplay
import app.widget2.WidgetSnackbarHostState
import android.content.Context

suspend fun themeNoticeCoroutine(activity: ThemePreviewActivity) {
    val message = activity.getString(R.string.theme_notice_title)
    val confirmLabel = activity.getString(R.string.theme_notice_toggle)
    // The toggle label is passed as the title, next to the message.
    activity.snackbarManager.showSnackbar(
        message = message,
        display = MessageDisplay.Notification,
        title = confirmLabel,
        notificationType = ItemCategory.Theme
    )
}

/** Tells that the theme's author is blocked (the debug dialog's block-success notice). */
internal suspend fun ThemeNotificationCoroutine(context: Context, theme: WidgetSnackbarHostState) {
    theme.showSnackbar(
        message = context.getString(R.string.message_block_author),
        display = MessageDisplay.Notification,
        notificationType = ItemCategory.Theme
    )
}
