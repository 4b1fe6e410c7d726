/*
 * Logs home_theme_click with the theme key before handing theme and index to onThemeSelected.
 */
package app.theme

import analytics.Analytics
import themedto.ThemeLiteDto

class HomeThemeClickLogger constructor(
    private val onThemeSelected: (ThemeLiteDto, Int) -> Unit
) {
    fun select(themeLite: ThemeLiteDto, index: Int) {
        Analytics.log("home_theme_click", themeLite.key)
        onThemeSelected(themeLite, index)
    }
}
