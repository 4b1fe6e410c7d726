/*
 * Bottom sheet fragment whose content shows NetworkErrorBanner, with a RefreshAction bound to this
 * fragment.
 */
package app.permission

import androidx.compose.runtime.Composable
import app.bottomsheet.ui.ComposeBottomSheetFragment

class PreviewHolder : ComposeBottomSheetFragment() {

    override fun content(): @Composable () -> Unit = {
        NetworkErrorBanner.Content(RefreshAction(this))
    }
}
