package app.permission

import app.bottomsheet.ui.ComposeBottomSheetFragment

class ThemeDownloadFailedDialog: ComposeBottomSheetFragment(
    showSnackBar = false
) {
    var onClose: (() -> Unit)? = null

    override val content = composable {
        // Dismisses first, then runs the optional onClose.
        Content {
            dismissSafely()
            onClose?.invoke()
        }
    }
}
