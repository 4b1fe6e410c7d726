/*
 * Holds the SQL that deletes every icon of one theme, with the theme id bound at slot 1.
 */
package app.theme.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class ThemeIconDeleteByThemeStatement(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    protected override fun createQuery(): String = "DELETE FROM theme_icon where theme_id = ?"
}
