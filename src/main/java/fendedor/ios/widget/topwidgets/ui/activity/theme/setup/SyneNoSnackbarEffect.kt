/*
 * Shows the setup prompt as a theme-category notification by handing awaitActionResult a
 * SnackBarInfo, whose first two arguments are the prompt message and detail strings.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.content.Context
import fendedor.ios.widget.topwidgets.R
import app.widget2.ItemCategory
import app.widget2.MessageDisplay
import app.widget2.SnackBarInfo
import app.widget2.WidgetSnackbarHostState

private suspend fun SyneNoSnackbarEffect(
    context: Context,
    notifier: WidgetSnackbarHostState,
) {
    // Whatever this call returns is not used here, so the effect takes no branch on the outcome.
    notifier.awaitActionResult(
        SnackBarInfo(
            context.getString(R.string.theme_setup_prompt_message),
            context.getString(R.string.theme_setup_prompt_detail),
            type = MessageDisplay.Notification,
            notificationType = ItemCategory.Theme
        )
    )
}
