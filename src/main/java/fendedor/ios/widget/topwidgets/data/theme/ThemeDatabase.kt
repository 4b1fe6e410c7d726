package fendedor.ios.widget.topwidgets.data.theme

import androidx.room.RoomDatabase
import app.theme.dao.BlockAuthorDao
import app.theme.dao.ThemeAuthorDao
import themedao.ThemeDao
import themedao.ThemeDataDao
import app.theme.dao.ThemeIconDao
import app.theme.dao.ThemeScreenshotDao
import app.theme.dao.ThemeWallpaperDao
import app.theme.dao.WidgetDao
import app.theme.dao.UnlockItemDao

/**
 * Room generates the subclass. Each getter returns the DAO of its declared type, with one accessor
 * per DAO.
 */
abstract class ThemeDatabase : RoomDatabase() {
    abstract fun getFontDao(): ThemeWallpaperDao

    abstract fun getSettingDao(): ThemeAuthorDao

    abstract fun getTagDao(): ThemeDao

    abstract fun getImageDao(): BlockAuthorDao

    abstract fun getGradientDao(): ThemeScreenshotDao

    abstract fun getPaletteDao(): UnlockItemDao

    abstract fun getThemeDao(): WidgetDao

    abstract fun getShapeDao(): ThemeIconDao

    abstract fun getColorDao(): ThemeDataDao
}
