/*
 * Handles the two buttons of a block-author dialog on the theme preview screen. Both buttons clear
 * the activity's dialog flag. Only the dismiss action logs the click, passes the ThemeAuthorDto to
 * the view model's blockTheme, and shows a notification-style snackbar.
 */
package app.themepreview

import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.permission.TwoActionCallback
import app.widget2.ItemCategory
import app.widget2.MessageDisplay
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.ThemePreviewActivity
import kotlinx.coroutines.launch
import themedto.ThemeAuthorDto

internal class BlockConfirmListener(
    private val activity: ThemePreviewActivity,
    private val themeId: String?,
    private val theme: ThemeAuthorDto?
) : TwoActionCallback {

    override fun onConfirm() {
        activity.isDialogShowing = false
    }

    override fun onDismiss() {
        activity.isDialogShowing = false
        Analytics.log("theme_block_click", themeId)
        // A null theme still clears the flag and logs the event, but it blocks nothing and shows
        // no snackbar.
        theme?.let {
            activity.viewModel.blockTheme(it)

            activity.lifecycleScope.launch {
                val mes = activity.getString(R.string.message_block_author)
                val mesBtn = activity.getString(R.string.button_block_author)
                activity.snackbarManager.showSnackbar(
                    mes,
                    display = MessageDisplay.Notification,
                    title = mesBtn,
                    notificationType = ItemCategory.Theme
                )
            }
        }
    }
}
