package source

/**
 * Where an editor was opened from.
 */
enum class ThemeSource { Home, Theme }
