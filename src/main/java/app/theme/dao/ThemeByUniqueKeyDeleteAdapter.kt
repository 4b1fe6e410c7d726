/*
 * A shared, reusable statement that deletes theme rows whose unique_key equals the bound value.
 */
package app.theme.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ThemeByUniqueKeyDeleteAdapter(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM theme WHERE unique_key = ?"
}
