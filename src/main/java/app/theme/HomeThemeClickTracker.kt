/*
 * Sends home_theme_click with the theme key, then calls onThemeSelected with the theme and index.
 */
package app.theme

import analytics.Analytics
import themedto.ThemeLiteDto

internal class HomeThemeClickTracker(
    private val onThemeSelected: (ThemeLiteDto, Int) -> Unit
) {
    fun track(themeLite: ThemeLiteDto, index: Int) {
        Analytics.log("home_theme_click", themeLite.key)
        onThemeSelected(themeLite, index)
    }
}
