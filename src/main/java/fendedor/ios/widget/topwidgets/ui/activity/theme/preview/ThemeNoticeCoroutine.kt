package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

import fendedor.ios.widget.topwidgets.R
import app.widget2.ItemCategory
import app.widget2.MessageDisplay

/**
 * Both labels are read from the activity's resources first; this must run inside a coroutine, as
 * LaunchThemeNoticeAction does.
 */
suspend fun themeNoticeCoroutine(activity: ThemePreviewActivity) {
    val message = activity.getString(R.string.theme_notice_title)
    val confirmLabel = activity.getString(R.string.theme_notice_toggle)
    activity.snackbarManager.showSnackbar(
        message = message,
        display = MessageDisplay.Notification,
        confirmLabel = confirmLabel,
        category = ItemCategory.Theme
    )
}
