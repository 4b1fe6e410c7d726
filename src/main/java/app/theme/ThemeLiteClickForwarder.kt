/*
 * Logs a home theme click event with the theme key, then hands the theme and wallpaper index to
 * onClick.
 */
package app.theme

import analytics.Analytics
import themedto.ThemeLiteDto

internal class ThemeLiteClickForwarder(
    private val onClick: (ThemeLiteDto, Int) -> Unit
) : (ThemeLiteDto, Int) -> Unit {

    override fun invoke(theme: ThemeLiteDto, wallpaperIndex: Int) {
        Analytics.logEvent("home_theme_click", theme.key)
        onClick.invoke(theme, wallpaperIndex)
    }
}
