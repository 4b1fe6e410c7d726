/*
 * Runs once a setup item is unlocked. For every item kind it first marks the wallpaper unlocked in
 * the view model, then records the item through unlockItems with the matching content type. A
 * wallpaper also opens the wallpaper sheet, whose callback gets the wallpaper's path under the
 * app's themes directory and routes the result to UnlockResultHandler. A widget also launches
 * TryInstallWidget in the lifecycle scope, and an icon needs nothing more.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.os.Bundle
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import logging.AppLogger
import content.ContentType as UnlockSource
import app.syneno.SyneNoSheetCallback
import kotlinx.coroutines.launch

class UnlockClickHandler(
    private val activity: SyneNoActivity,
    private val item: SetupItem,
    private val bundle: Bundle?,
    private val state: State<SyneNoViewModel.UiState>
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.markWallpaperUnlocked()
        AppLogger.log("onUnlock: $item")
        if (item is SetupItem.WallpaperItem) {
            // The flag is cleared in the state and in the prefs, so the guide appears at most once.
            if (state.value.showWallpaperGuide) {
                activity.viewModel.setShowWallpaperGuide(false)
                activity.uspPrefs.resetInformedFlag()
            }
            activity.viewModel
                .unlockItems(UnlockSource.Wallpaper, item.wallpaper.name)
            activity.wallpaperSheet.apply {
                onResult = SyneNoSheetCallback(
                    this@UnlockClickHandler.activity,
                    UnlockResultHandler(this@UnlockClickHandler.activity, state),
                    this@UnlockClickHandler.activity.filesDir.absolutePath + "/themes/" + item.wallpaper.path,
                    bundle
                )
            }.show(activity.supportFragmentManager)
        } else if (item is SetupItem.IconItem) {
            activity.viewModel
                .unlockItems(UnlockSource.Icon, item.icon.iconName)
        } else if (item is SetupItem.WidgetItem) {
            activity.viewModel
                .unlockItems(UnlockSource.Widget, item.widget.name)
            // The state is read before launching, so the install uses the values seen at unlock
            // time.
            val currentState = state.value
            activity.lifecycleScope.launch {
                TryInstallWidget(activity, item, currentState)(this)
            }
        }
    }
}
