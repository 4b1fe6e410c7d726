/*
 * Shows Content in a bottom sheet. Its close action dismisses the sheet first, then calls the
 * optional onClose.
 */
package app.permission

import androidx.compose.runtime.Composable
import app.bottomsheet.ui.ComposeBottomSheetFragment

class ThemeDownloadFailedDialog: ComposeBottomSheetFragment() {
    var onClose: (() -> Unit)? = null

    override fun content(): @Composable () -> Unit = {
        Content {
            dismissSafely()
            onClose?.invoke()
        }
    }
}
