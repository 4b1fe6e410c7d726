package model

/**
 * Theme categories, the tabs of the Themes screen in this order (ThemeScreenKt labels them by
 * ordinal: All, Popular, Aesthetic, Anime, Dark, Cute). A theme group of the list whose name is
 * none of these counts as Hot.
 */
enum class Category {
    All,
    Hot,
    Aesthetic,
    Anime,
    Dark,
    Cute,
}
