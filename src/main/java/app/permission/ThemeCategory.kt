package app.permission

/**
 * The theme kinds the tutorials and settings sheets are about. tutorialCount is how many bundled
 * "<name>_tutorialN" assets LoadingViewModel copies for the kind; the recovered assets hold none, so
 * every count is 0 here.
 */
enum class ThemeCategory(val tutorialCount: Int) {
    WIDGETS(0),
    WALLPAPER(0),
    ICON(0),
}
