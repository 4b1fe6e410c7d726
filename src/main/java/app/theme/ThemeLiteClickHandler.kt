/*
 * Wraps a theme click callback so each click is logged to analytics before it is forwarded.
 */
package app.theme

import themedto.ThemeLiteDto
import analytics.Analytics

// 中文注释: (ThemeLiteDto, Int) -> Unit 点击处理 lambda。
class ThemeLiteClickHandler(
    private val onThemeClick: (ThemeLiteDto, Int) -> Unit
) : (ThemeLiteDto, Int) -> Unit {
    override fun invoke(themeLite: ThemeLiteDto, index: Int) {
        // The event carries the theme key, not the index.
        Analytics.logEvent("home_theme_click", themeLite.key)
        onThemeClick(themeLite, index)
    }
}
