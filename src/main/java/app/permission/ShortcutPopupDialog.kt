/*
 * Shows a non-hideable bottom sheet that asks for the shortcut permission, logs its show, allow
 * and close events, and reports the user's choice to an optional listener. Both buttons call the
 * listener and then dismissSafely. Cancelling calls onRemove, and dismissal clears the listener so
 * any later calls reach nothing.
 */
package app.permission

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import analytics.Analytics
import app.bottomsheet.ui.ComposeBottomSheetFragment

class ShortcutPopupDialog(
    var listener: WidgetActions? = null,
    val shortcutType: WidgetKind = WidgetKind.WIDGET
) : ComposeBottomSheetFragment(hideable = false) {

    override fun onDismiss(dialog: DialogInterface) {
        Analytics.logEvent("shortcuts_popup_close", null)
        super.onDismiss(dialog)
        listener = null
    }

    /**
     * onRemove is called before super so that it runs while listener is still set.
     */
    override fun onCancel(dialog: DialogInterface) {
        listener?.onRemove()
        super.onCancel(dialog)
    }

    override fun onShow(di: DialogInterface?) {
        Analytics.logEvent("shortcuts_popup_show", null)
        super.onShow(di)
    }

    private val content: @Composable () -> Unit = {
        val uiState = ShortcutPopupAction(this)
        ShortcutPermissionContent(shortcutType, uiState, onMaybeLaterClicked = {
            listener?.onSettings()
            dismissSafely()
        }) {
            Analytics.logEvent("shortcuts_popup_allow", null)
            listener?.onRefresh()
            dismissSafely()
        }
    }

    override fun content(): @Composable () -> Unit {
        return content
    }
}
