/*
 * Holds the UPDATE that sets custom_package for icons matched by name within one theme; the slots
 * take package, name and theme id, in that order.
 */
package app.theme.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class ThemeIconUpdatePackageStatement(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    protected override fun createQuery(): String =
        "UPDATE theme_icon SET custom_package = ? WHERE name = ? AND theme_id = ?"
}
