/*
 * Declares a Room database that hands out nine DAOs, one per abstract getter. Two shorter-named
 * methods forward to existing getters without creating anything new.
 */
package fendedor.ios.widget.topwidgets.data.theme

import androidx.room.RoomDatabase
import app.theme.dao.BlockAuthorDao
import app.theme.dao.ThemeAuthorDao
import app.theme.dao.ThemeDao
import theme.data.ThemeDao as ThemeDataDao
import app.theme.dao.ThemeIconDao
import app.theme.dao.ThemeScreenshotDao
import app.theme.dao.ThemeWallpaperDao
import app.theme.dao.WidgetDao
import app.theme.dao.UnlockItemDao

abstract class ThemeDatabase : RoomDatabase() {
    abstract fun getBlockAuthorDao(): BlockAuthorDao

    abstract fun getThemeAuthorDao(): ThemeAuthorDao

    abstract fun getThemeScreenshotDao(): ThemeScreenshotDao

    abstract fun getUnlockItemDao(): UnlockItemDao

    abstract fun getThemeIconDao(): ThemeIconDao

    abstract fun getWidgetDao(): WidgetDao

    /**
     * ThemeDataDao is an import alias for a second ThemeDao type from another package, kept apart
     * from app.theme.dao.ThemeDao.
     */
    abstract fun getThemeDataDao(): ThemeDataDao

    abstract fun getSettingDao(): ThemeWallpaperDao

    abstract fun getThemeDao(): ThemeDao

    // The accessors below are the names the callers use for the same DAOs.
    fun themeDao(): ThemeDao = getThemeDao()

    fun widgetDao(): WidgetDao = getWidgetDao()

    /**
     * Returns the same ThemeWallpaperDao that getSettingDao supplies.
     */
    fun wallpaperDao(): ThemeWallpaperDao = getSettingDao()
}
