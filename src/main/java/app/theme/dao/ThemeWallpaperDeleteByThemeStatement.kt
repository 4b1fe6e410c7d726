/*
 * Holds the SQL that deletes every wallpaper of one theme, with the theme id bound at slot 1.
 */
package app.theme.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ThemeWallpaperDeleteByThemeStatement(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    protected override fun createQuery(): String = "DELETE FROM theme_wallpaper where theme_id = ?"
}
