/*
 * Reads one set's style on the IO dispatcher. When no custom_icon_config row has the id, the
 * result is null.
 */
package dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What Room generates for [StyleDao], on the database that hands it out.
 */
class StyleDao_Impl(private val __db: RoomDatabase) : StyleDao {
    override suspend fun getStyle(id: Long): StyleDao.StyleRow? = withContext(Dispatchers.IO) {
        __db.query(SimpleSQLiteQuery("SELECT font, color, background FROM custom_icon_config WHERE id = ?", arrayOf<Any?>(id))).use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            // Columns are read by position in the SELECT's order: 0 is font, 1 is color, 2 is
            // background.
            StyleDao.StyleRow(cursor.getString(0), cursor.getString(1), cursor.getString(2))
        }
    }
}
