/*
 * Shows the anti-screenshot explanation dialog when the debug payload asks for it; a null payload
 * or a false flag does nothing. The dialog is built from fixed resources and uses
 * DismissSheetAction as its dismiss callback.
 */
package app.theme

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.addfriend.ThemesDebugDto
import app.permission.ExplainDialog
import fendedor.ios.widget.topwidgets.R

class ThemeDialogCallback(
    private val sheet: ThemeViewModel,
    private val context: Context
) : Function1<ThemesDebugDto?, Unit> {

    override fun invoke(themesDebugDto: ThemesDebugDto?) {
        if (themesDebugDto != null && themesDebugDto.showAntiScreenshotDialog) {
            val dialogState = ExplainDialog.ExplainUiState(
                iconId = R.drawable.ic_withdraw,
                titleId = R.string.widget_interact_block_anti_screenshot_title,
                description = R.string.widget_interact_block_anti_screenshot_description,
                buttonTextId = R.string.widget_interact_block_anti_screenshot_button
            )
            val dialog = ExplainDialog(
                dialogState,
                isAntiScreenshot = true
            )
            // The context has to be an AppCompatActivity; any other context makes this cast throw
            // ClassCastException.
            dialog.showDialog(
                (context as AppCompatActivity).supportFragmentManager,
                onDismiss = DismissSheetAction(sheet)
            )
            // The flag is cleared right after showing, and DismissSheetAction clears it again when
            // the dialog is dismissed.
            sheet.setShowDebugDialog(false)
        }
    }
}
