/*
 * Handed to the wallpaper sheet's callback; forwards a wallpaper type and the current UI state to
 * the activity's handleApplyResult.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.runtime.State
import app.widget.domain.WallpaperType

class UnlockResultHandler(
    private val activity: SyneNoActivity,
    private val state: State<SyneNoViewModel.UiState>
) : (WallpaperType) -> Unit {
    override fun invoke(p1: WallpaperType) {
        activity.handleApplyResult(p1, state.value)
    }
}
