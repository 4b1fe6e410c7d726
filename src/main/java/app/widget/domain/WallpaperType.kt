package app.widget.domain

import android.app.WallpaperManager

/**
 * Which screen a theme wallpaper is set on (the wallpaper chooser sheet of the theme setup screen):
 * flag is the WallpaperManager flag set it is applied with.
 */
enum class WallpaperType(val flag: Int) {
    HOME_SCREEN(WallpaperManager.FLAG_SYSTEM),
    LOCK_SCREEN(WallpaperManager.FLAG_LOCK),
    BOTH(WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK),
}
