/*
 * Opens a theme screen from the main activity. With no theme entity, it starts
 * ThemePreviewActivity through the activity's settingsLauncher, passing the preview target's
 * theme, its wallpaper and theme indexes, and the homeAbTest flag. With an entity, it starts
 * SyneNoActivity on the tab chosen from the target. The loading flag is raised before either
 * launch and cleared once the launch call returns.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import android.content.Intent
import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.ThemePreviewActivity
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity
import logging.AppLogger
import entity.ThemeEntity

class ThemeActivityLauncher(
    private val activity: MainActivity2,
    private val target: ThemeLaunchTarget,
    private val themeInfo: ThemeEntity?,
) {
    fun launch() {
        val isHome = activity.mainViewModel.uiState.value.homeAbTest
        activity.mainViewModel.setLoading(true)
        // The tab is used only on the SyneNoActivity path.
        val tab = when (target) {
            is ThemeLaunchTarget.ThemeSelectionWithPreview -> SyneNoActivity.SetupTab.Themes
            is ThemeLaunchTarget.ThemeSelection -> SyneNoActivity.SetupTab.My
        }
        // With no entity and a plain ThemeSelection target, nothing is launched, and loading is
        // only raised and cleared.
        if (themeInfo == null) {
            if (target is ThemeLaunchTarget.ThemeSelectionWithPreview) {
                val themeLite = target.themeLiteDto
                val themeIndex = target.themeIndex
                val wallpaperIndex = target.variantIndex
                AppLogger.log("ThemePreviewActivity themeLiteDto: ${themeLite.key}, wallpaperIndex: $wallpaperIndex , themeIndex: $themeIndex")
                val intent = Intent(activity, ThemePreviewActivity::class.java).apply {
                    putExtra("theme_lite", themeLite)
                    putExtra("wallpaper_index", wallpaperIndex)
                    putExtra("theme_index", themeIndex)
                    putExtra("default_home_ab_test", isHome)
                }
                // A launch failure is swallowed, so the loading flag below is still cleared.
                runCatching {
                    activity.settingsLauncher.launch(intent)
                }
            }
        } else {
            SyneNoActivity.start(activity, themeInfo.id, tab, isHome)
        }
        activity.mainViewModel.setLoading(false)
    }
}
