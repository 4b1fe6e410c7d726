package app.permission

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import app.bottomsheet.ui.ComposeBottomSheetFragment

class PermissionTipsDialog : ComposeBottomSheetFragment() {

    var listener: PermissionListener? = null

    /**
     * Read during composition and not observable state, so set it before the dialog is shown.
     */
    var tipsType: PermissionTipsType = PermissionTipsType.Photo

    private val content: @Composable (() -> Unit) = {
        PermissionTips(
            permissionTipsType = tipsType,
            onDismiss = {
                dismissSafely()
                listener?.onAllow()
            },
            // The sheet stays while the user is in the settings page; the listener closes it once
            // the permission is seen granted.
            onGo2SettingClicked = { listener?.launchSettings(it) }
        )
    }

    override fun content(): @Composable () -> Unit {
        return content
    }

    /**
     * A back press or outside tap counts as a denial. DialogFragment also calls onDismiss, so
     * listeners can receive both.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDeny()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

}
