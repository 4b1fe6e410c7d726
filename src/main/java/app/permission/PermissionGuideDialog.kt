/*
 * A bottom-sheet fragment whose composable content reads shown, source and popupHandle. These are
 * plain fields, not Compose state, so changing them after composition does not refresh the UI.
 * Closing resets shown and logs an analytics event.
 */
package app.permission

import analytics.Analytics
import android.content.DialogInterface
import androidx.compose.runtime.Composable
import app.bottomsheet.ui.ComposeBottomSheetFragment

class PermissionGuideDialog : ComposeBottomSheetFragment() {
    /**
     * 显示状态标记，关闭时重置为 false
     */
    var shown: Boolean = false
    var popupHandle: ThreeActionCallback? = null

    var source: String = ""

    override fun content(): @Composable () -> Unit = { PermissionGuideContentLambda(owner = this) }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        shown = false
        Analytics.track("distance_autoenter_close", null)
    }

    override fun onShow(dialog: DialogInterface?) {
        super.onShow(dialog)
    }

}
