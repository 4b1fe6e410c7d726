/*
 * Dispatches a tap on a setup item by its kind. A wallpaper opens the activity's wallpaper sheet,
 * an icon is installed directly, and a widget starts a coroutine that routes to the matching add
 * screen. Every tap first marks the wallpaper as unlocked in the view model, whatever the item
 * kind.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import analytics.Analytics
import android.os.Bundle
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.syneno.SyneNoSheetCallback
import preferences.PreferenceStore

/**
 * Handler for clicking install button on an item.
 */
class InstallItemHandler2(
    private val state: State<SyneNoViewModel.UiState>,
    private val bundle: Bundle?,
    private val activity: SyneNoActivity
) : (SetupItem) -> Unit {
    override fun invoke(item: SetupItem) {
        activity.viewModel.markWallpaperUnlocked()
        val themeItem = item as? SetupItem.WallpaperItem
        if (themeItem != null) {
            activity.viewModel.setShowWallpaperGuide(false)
            PreferenceStore.putBoolean(activity.uspPrefs.prefs, "v1_usp_ifcoii", false)
            // Builds an absolute path under the app's files directory; for example, wallpaper path
            // a/b.jpg gives filesDir/themes/a/b.jpg.
            val name = activity.filesDir.absolutePath + "/themes/" + themeItem.wallpaper.path
            val resultHandler = PurchaseResultHandler(activity, state)
            val fragmentManager = activity.supportFragmentManager
            val callback = SyneNoSheetCallback(activity, resultHandler, name, bundle)
            val dialog = activity.wallpaperSheet
            // The shared sheet's callback is reassigned before each show, so the latest item's
            // path and bundle are used.
            dialog.onResult = callback
            dialog.show(fragmentManager)
        } else {
            if (item is SetupItem.IconItem) {
                activity.tryInstallIcon(state.value, item.icon.iconName)
                Analytics.track("theme_icon_install", "${state.value.style}_${state.value.themeName}")
            } else if (item is SetupItem.WidgetItem) {
                // The state value is read before launching, so the widget install works with the
                // state as it was at tap time; other item kinds do nothing.
                val value = state.value
                activity.lifecycleScope.launch {
                    TryInstallWidget(activity, item, value).invoke(this)
                }
            }
        }
    }
}
