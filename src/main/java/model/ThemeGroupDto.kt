package model

import kotlinx.serialization.Serializable
import themedto.ThemeLiteDto

/**
 * One group of the theme list (home-data-theme.json, or the "main_theme_data2" setting): the
 * group's category name and its themes in display order.
 */
@Serializable
data class ThemeGroupDto(
    val name: String,
    val themes: List<ThemeLiteDto> = emptyList(),
)
