/*
 * Wraps a theme click callback: each call logs a home_theme_click event with the theme key, then
 * forwards both arguments.
 */
package app.theme

import analytics.Analytics
import themedto.ThemeLiteDto

class ThemeClickLogger(
    private val content: (ThemeLiteDto, Int) -> Unit
) : (ThemeLiteDto, Int) -> Unit {
    override fun invoke(themeLite: ThemeLiteDto, index: Int) {
        Analytics.logEvent("home_theme_click",themeLite.key)
        content(themeLite, index)
    }

}
