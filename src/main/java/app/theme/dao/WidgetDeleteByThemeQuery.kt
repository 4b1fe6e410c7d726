/*
 * Supplies the shared SQL statement that removes every widget row of one theme; the caller binds
 * the theme id as argument 1.
 */
package app.theme.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

@Suppress("rhs_result") class WidgetDeleteByThemeQuery(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    protected override fun createQuery(): String =
        "DELETE FROM theme_widget where theme_id = ?"
}
