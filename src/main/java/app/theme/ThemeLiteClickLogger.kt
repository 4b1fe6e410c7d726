/*
 * Records the home theme click with the theme key, then forwards the theme and wallpaper index
 * unchanged to onClick.
 */
package app.theme

import analytics.Analytics
import themedto.ThemeLiteDto

internal class ThemeLiteClickLogger(
    private val onClick: (ThemeLiteDto, Int) -> Unit
) : (ThemeLiteDto, Int) -> Unit {

    override fun invoke(theme: ThemeLiteDto, wallpaperIndex: Int) {
        Analytics.logEvent("home_theme_click", theme.key)
        onClick.invoke(theme, wallpaperIndex)
    }
}
