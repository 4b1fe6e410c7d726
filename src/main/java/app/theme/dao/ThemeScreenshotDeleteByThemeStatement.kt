/*
 * Holds the SQL that removes every screenshot of one theme, with the theme id bound at slot 1.
 */
package app.theme.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class ThemeScreenshotDeleteByThemeStatement(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    protected override fun createQuery(): String =
        "DELETE FROM theme_screenshot where theme_id = ?"
}
