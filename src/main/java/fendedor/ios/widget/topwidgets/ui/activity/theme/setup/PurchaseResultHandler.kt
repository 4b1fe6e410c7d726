/*
 * Function value that forwards a wallpaper type, with the UI state read at call time, to the
 * activity's handleApplyResult.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.runtime.State
import app.widget.domain.WallpaperType

class PurchaseResultHandler(
    private val activity: SyneNoActivity,
    private val state: State<SyneNoViewModel.UiState>
) : (WallpaperType) -> Unit {
    override fun invoke(p1: WallpaperType) {
        activity.handleApplyResult(p1, state.value)
    }
}
