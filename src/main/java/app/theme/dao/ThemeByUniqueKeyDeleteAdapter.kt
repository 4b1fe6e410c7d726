package app.theme.dao

import androidx.room.RoomDatabase as p_2
import androidx.room.SharedSQLiteStatement as u_2

class ThemeByUniqueKeyDeleteAdapter(database: p_2) : u_2(database) {
    /**
     * Deletes by unique_key rather than id; no match deletes nothing.
     */
    override fun createQuery(): String = "DELETE FROM theme WHERE unique_key = ?"
}
